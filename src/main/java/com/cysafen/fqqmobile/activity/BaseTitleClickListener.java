/*
 * Closes the owning title-bar activity through its closeActivity method when the attached view is
 * clicked.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class BaseTitleClickListener implements View.OnClickListener {

    final BaseTitleActivity activity;

    BaseTitleClickListener(BaseTitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeActivity();
    }
}
