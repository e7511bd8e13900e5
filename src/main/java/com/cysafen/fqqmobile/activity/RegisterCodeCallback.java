/*
 * Handles the verification-code request from SettingRegister. On success it opens
 * SettingRegisterNext with the entered phone number and the register type, then closes itself; on
 * a refusal it re-enables the next button so the user can retry.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BaseModule;

import api.BaseRequest;
import app.util.ToastUtil;

class RegisterCodeCallback
        implements
        BaseRequest.ResponseListener<BaseModule> {

    final SettingRegister register;

    RegisterCodeCallback(SettingRegister register) {
        this.register = register;
    }

    @Override
    public void onResponse(BaseModule response) {
        register.dismissLoading();
        if (response.isSuccess()) {
            ToastUtil.show(R.string.setting_send_code_success);
            Intent intent = new Intent(register, SettingRegisterNext.class);
            intent.putExtra("phoneNumber", register.phoneEdit.getText().toString());
            // registerType 0 or 1 passes through unchanged as isRegister; any other value, such as
            // 5, is sent as 2.
            if (register.registerType == 0) {
                intent.putExtra("isRegister", 0);
            } else if (register.registerType == 1) {
                intent.putExtra("isRegister", 1);
            } else {
                intent.putExtra("isRegister", 2);
            }
            register.startActivity(intent);
            register.finish();
        } else {
            register.nextButton.setEnabled(true);
            ToastUtil.show(response.getMessage());
        }
    }

    @Override
    public void onError(VolleyError error) {
        register.dismissLoading();
        // A network error re-enables the button and shows load_text, since there is no server
        // message.
        register.nextButton.setEnabled(true);
        ToastUtil.show(R.string.load_text);
    }

}
