/*
 * Handles the bind-mobile result on SettingRegisterNext. Loading is dismissed on every path;
 * success shows a toast and closes the screen; a refusal shows the server message; a network error
 * shows the generic load_text string.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BaseModule;

import api.BaseRequest;
import app.util.ToastUtil;

class BindMobileCallback implements
        BaseRequest.ResponseListener<BaseModule> {

    final SettingRegisterNext next;

    BindMobileCallback(SettingRegisterNext next) {
        this.next = next;
    }

    @Override
    public void onResponse(BaseModule response) {
        next.dismissLoading();
        if (response.isSuccess()) {
            ToastUtil.show(next.getString(R.string.bind_mobile_success));
            next.finish();
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    @Override
    public void onError(VolleyError error) {
        next.dismissLoading();
        ToastUtil.show(next.getString(R.string.load_text));
    }

}
