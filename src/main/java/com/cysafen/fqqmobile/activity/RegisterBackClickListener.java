/*
 * Closes the SettingRegister screen when clicked, without setting a result.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class RegisterBackClickListener implements View.OnClickListener {

    final SettingRegister register;

    RegisterBackClickListener(SettingRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        register.finish();
    }

}
