/*
 * Handles the submit-info request: success shows a confirmation toast and closes the screen, a
 * server failure hides the loading view and toasts the server message, and a network error hides
 * it and toasts the load_text string.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BaseModule;
import api.BaseRequest;
import app.util.ToastUtil;

/**
 * The callback for submitting information request.
 *
 */
class SubmitInfoCallback implements BaseRequest.ResponseListener<BaseModule> {
    final BlowSubmitInfo info;

    SubmitInfoCallback(BlowSubmitInfo info) {
        this.info = info;
    }

    @Override
    public void onResponse(BaseModule module) {
        if (module.isSuccess()) {
            ToastUtil.show("提交成功，我们的客服会联系您");
            info.finish();
        } else {
            info.dismissLoading();
            ToastUtil.show(module.getMessage());
        }
    }

    @Override
    public void onError(VolleyError error) {
        info.dismissLoading();
        ToastUtil.show(info.getString(R.string.load_text));
    }
}
