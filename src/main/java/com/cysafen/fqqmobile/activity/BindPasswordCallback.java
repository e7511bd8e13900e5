/*
 * Handles the password-submit result. On success it stores the phone number and the password given
 * at construction in preferences and closes SettingRegisterNext; in every response case it
 * dismisses loading and shows the server message.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BaseModule;

import api.BaseRequest;
import app.util.PrefUtil;
import app.util.ToastUtil;

class BindPasswordCallback implements
        BaseRequest.ResponseListener<BaseModule> {
    final SettingRegisterNext next;
    private final String PASSWOERD;

    BindPasswordCallback(SettingRegisterNext next, String password) {
        this.next = next;
        this.PASSWOERD = password;
    }

    @Override
    public void onResponse(BaseModule response) {
        if (response.isSuccess()) {
            PrefUtil.put("user_name", next.phoneNumber);
            PrefUtil.put("user_pwd", PASSWOERD);
            // finish() only schedules closing, so the loading dismissal and toast below still run.
            next.finish();
        }
        next.dismissLoading();
        ToastUtil.show(response.getMessage());
    }

    @Override
    public void onError(VolleyError error) {
        next.dismissLoading();
        ToastUtil.show(R.string.load_text);
    }
}
