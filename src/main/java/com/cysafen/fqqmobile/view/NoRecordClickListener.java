package com.cysafen.fqqmobile.view;

import android.view.View;

/**
 * This forwards clicks to clickListener on the layout. If no listener is set, the click does
 * nothing.
 */
class NoRecordClickListener implements View.OnClickListener {
    final NoRecordLayout owner;

    NoRecordClickListener(NoRecordLayout owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        if (owner.clickListener != null) {
            owner.clickListener.onClick(v);
        }
    }
}
