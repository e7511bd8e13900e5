/*
 * Requests a verification code for the entered phone number, but first stops with a toast when the
 * field is empty. Length and format are not checked here.
 */
package com.cysafen.fqqmobile.activity;

import android.text.TextUtils;
import android.view.View;

import com.cysafen.fqqmobile.R;

import app.util.ToastUtil;

class RegisterSubmitClickListener implements View.OnClickListener {

    final SettingRegister register;

    RegisterSubmitClickListener(SettingRegister register) {
        this.register = register;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(register.phoneEdit.getText().toString())) {
            ToastUtil.show(R.string.complete_phone_number);
            return;
        }

        register.requestVerifyCode();
    }

}
