package com.cysafen.fqqmobile.activity;

import com.cysafen.fqqmobile.view.SelectDialog;

/**
 * The postive click listener for card type input dialog.
 *
 */
class InputTitleListener implements SelectDialog.InputListener {
    final BlowSubmitInfo info;

    InputTitleListener(BlowSubmitInfo info) {
        this.info = info;
    }

    @Override
    public void onPositiveButtonClick(String value) {
        info.cardTypeView.setText(value);
    }
}
