package com.cysafen.fqqmobile.activity;

import com.cysafen.fqqmobile.view.SelectDialog;

/**
 * The postive click listener for card type input dialog.
 *
 */
class InputTitleListener implements SelectDialog.SelectListener {
    final BlowSubmitInfo info;

    InputTitleListener(BlowSubmitInfo info) {
        this.info = info;
    }

    @Override
    public void onItemSelected(String value) {
        info.cardTypeView.setText(value);
    }
}
