/*
 * Empties the phone field and disables the next button, the same state PhoneTextWatcher gives an
 * empty field.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class ClearPhoneClickListener implements View.OnClickListener {

    final SettingRegister register;

    ClearPhoneClickListener(SettingRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        register.phoneEdit.setText(null);
        register.nextButton.setEnabled(false);
    }

}
