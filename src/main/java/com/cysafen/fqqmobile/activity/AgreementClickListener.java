/*
 * Shows the service statement in a dialog when clicked. While the dialog is open, provisionView is
 * disabled, and the dialog's OK button turns it back on through AgreementDialogListener.
 */
package com.cysafen.fqqmobile.activity;

import android.app.AlertDialog;
import android.view.View;

import com.cysafen.fqqmobile.R;

import app.util.OrderFormatter;

class AgreementClickListener implements View.OnClickListener {

    final SettingRegisterNext next;

    AgreementClickListener(SettingRegisterNext next) {
        this.next = next;
    }

    @Override
    public void onClick(View v) {
        // Disabled before the dialog opens. Only the OK handler turns it back on.
        next.provisionView.setEnabled(false);
        AlertDialog.Builder builer = new AlertDialog.Builder(next);
        builer.setTitle(next.getResources().getString(R.string.statement));
        builer.setMessage(OrderFormatter.readStatementFile());
        builer.setNegativeButton(next.getResources().getString(R.string.ok),
                new AgreementDialogListener(this));
        builer.show();
    }

}
