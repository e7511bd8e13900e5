/*
 * Handles a row tap in BottomListDialog by passing the position and the string at that position in
 * the dialog's items to its listener, when one is set, and then dismissing the dialog in either
 * case.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;
import android.widget.AdapterView;

@SuppressWarnings("rawtypes")
class BottomListItemClickListener implements AdapterView.OnItemClickListener {
    final BottomListDialog parent;

    BottomListItemClickListener(BottomListDialog parent) {
        this.parent = parent;
    }

    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        if (parent.listener != null) {
            parent.listener.onItemSelected(position, parent.items.get(position));
        }
        // dismissAllowingStateLoss lets the dismissal go ahead even after the activity has saved
        // its state.
        parent.dismissAllowingStateLoss();
    }
}
