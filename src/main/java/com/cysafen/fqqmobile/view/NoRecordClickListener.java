package com.cysafen.fqqmobile.view;

import android.view.View;

/**
 * This forwards clicks to joinClickListener on the layout. If no listener is set, the click does
 * nothing.
 */
class NoRecordClickListener implements View.OnClickListener {
    final NoRecordLayout owner;

    NoRecordClickListener(NoRecordLayout owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        if (owner.joinClickListener != null) {
            owner.joinClickListener.onClick(v);
        }
    }
}
