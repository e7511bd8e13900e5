/*
 * Handles a tap on a SelectDialog row: it sends the text currently shown in that row's text view
 * to the dialog's listener, when one is set, and then dismisses the dialog in either case,
 * allowing state loss.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;
import android.widget.TextView;

class SelectItemClickListener implements View.OnClickListener {
    final SelectDialog owner;
    private final TextView textView;

    SelectItemClickListener(SelectDialog owner, TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    public void onClick(View v) {
        if (owner.l != null) {
            owner.l.onItemSelected(textView.getText().toString());
        }
        owner.dismissAllowingStateLoss();
    }
}
