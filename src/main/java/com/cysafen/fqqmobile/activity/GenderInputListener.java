package com.cysafen.fqqmobile.activity;

import com.cysafen.fqqmobile.view.SelectDialog;

/**
 * The postive click listener for select gender input dialog.
 *
 */
class GenderInputListener implements SelectDialog.SelectListener {
    final BlowSubmitInfo info;

    GenderInputListener(BlowSubmitInfo info) {
        this.info = info;
    }

    @Override
    public void onItemSelected(String value) {
        info.genderView.setText(value);
    }
}
