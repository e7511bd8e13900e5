/*
 * Handles a submit result from SettingRegisterNext. Success closes the screen; every response,
 * success or not, dismisses loading and shows the server message; network errors show load_text.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BaseModule;

import api.BaseRequest;
import app.util.ToastUtil;

class RegisterNextCallback implements
        BaseRequest.ResponseListener<BaseModule> {

    final SettingRegisterNext next;

    RegisterNextCallback(SettingRegisterNext next) {
        this.next = next;
    }

    @Override
    public void onResponse(BaseModule response) {
        if (response.isSuccess()) {
            next.finish();
        }
        next.dismissLoading();
        ToastUtil.show(response.getMessage());
    }

    @Override
    public void onError(VolleyError error) {
        next.dismissLoading();
        ToastUtil.show(next.getString(R.string.load_text));
    }

}
