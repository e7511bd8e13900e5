package com.cysafen.fqqmobile.activity;

import android.view.View;

/**
 * The on click listener for submit button in Blow submit info page.
 *
 */
class SubmitClickListener implements View.OnClickListener {
    final BlowSubmitInfo info;

    SubmitClickListener(BlowSubmitInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Only a form that passes validateInput is submitted.
        if (info.validateInput()) {
            info.submitInfo();
        }
    }
}
