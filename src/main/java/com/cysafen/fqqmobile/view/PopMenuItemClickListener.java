/*
 * Reports a tapped PopMenu row by passing its fixed position to the menu's listener, which it
 * reaches through the adapter's reference to its PopMenu.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class PopMenuItemClickListener implements View.OnClickListener {
    final PopMenu.PopMenuAdapter adapter;
    private final int position;
    PopMenuItemClickListener(PopMenu.PopMenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        adapter.popMenu.listener.onItemClick(position);
    }
}
