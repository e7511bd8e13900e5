/*
 * Re-enables the activity's provisionView when the statement dialog's button is pressed. It
 * reaches the activity through the parent listener's next field and ignores which button was used.
 */
package com.cysafen.fqqmobile.activity;

import android.content.DialogInterface;

class AgreementDialogListener implements DialogInterface.OnClickListener {
    final AgreementClickListener parent;

    AgreementDialogListener(AgreementClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.next.provisionView.setEnabled(true);
    }

}
