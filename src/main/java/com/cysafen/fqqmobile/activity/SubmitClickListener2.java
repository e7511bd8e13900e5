/*
 * Asks SettingRegisterNext to request a verification code again when clicked, with no input check
 * here.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class SubmitClickListener2 implements View.OnClickListener {

    final SettingRegisterNext next;

    SubmitClickListener2(SettingRegisterNext next) {
        this.next = next;
    }

    @Override
    public void onClick(View v) {
        next.requestVerifyCode();
    }
}
