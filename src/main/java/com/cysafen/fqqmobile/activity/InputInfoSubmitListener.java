/*
 * Makes submission of BlowInputInfo's form depend on the activity's own validation; both the
 * checks and the sending live in the activity.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

/**
 * The on click listener for the submit button in the old winner info page (BlowInputInfo).
 */
class InputInfoSubmitListener implements View.OnClickListener {
    final BlowInputInfo info;

    InputInfoSubmitListener(BlowInputInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Only a form that passes validateInput is submitted.
        if (info.validateInput()) {
            // This listener shows nothing when validation fails, so any feedback on an invalid
            // form is left to validateInput.
            info.submitInfo();
        }
    }
}
