/*
 * Handles a resend-code request. Success shows a toast and restarts the countdown, a refusal shows
 * the server message, and a network error shows try_again_later; loading is dismissed first in
 * every case.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BaseModule;

import api.BaseRequest;
import app.util.ToastUtil;

class ResendCodeCallback implements
        BaseRequest.ResponseListener<BaseModule> {

    final SettingRegisterNext next;

    ResendCodeCallback(SettingRegisterNext next) {
        this.next = next;
    }

    @Override
    public void onResponse(BaseModule response) {
        next.dismissLoading();
        if (response.isSuccess()) {
            ToastUtil.show(R.string.setting_send_code_success);
            // Reset to 60000 ms each time, so a new countdown starts from a full minute whatever
            // was left.
            next.countdownDuration = 60000;
            next.startCountdown();
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    @Override
    public void onError(VolleyError error) {
        next.dismissLoading();
        ToastUtil.show(R.string.try_again_later);
    }

}
