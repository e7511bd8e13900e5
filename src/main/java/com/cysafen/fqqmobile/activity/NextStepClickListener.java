/*
 * Submits the verification step according to registerType: 0 calls submitLogin, 1 calls
 * submitForgetPassword, and any other value calls submitBindPhone.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class NextStepClickListener implements View.OnClickListener {
    final SettingRegisterNext next;

    NextStepClickListener(SettingRegisterNext next) {
        this.next = next;
    }

    @Override
    public void onClick(View v) {
        if (next.registerType == 0) {
            next.submitLogin();
        } else if (next.registerType == 1) {
            next.submitForgetPassword();
        } else {
            next.submitBindPhone();
        }
    }
}
