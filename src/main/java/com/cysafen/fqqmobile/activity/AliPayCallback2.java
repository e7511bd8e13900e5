/*
 * Handles the server reply to an Alipay payment request on the order detail screen. It hides the
 * loading indicator first on both the reply and error paths, then hands the order info and
 * signature to the presenter or shows a toast.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BlowAliPayModule;

import api.BaseRequest;
import app.util.ToastUtil;

class AliPayCallback2 implements BaseRequest.ResponseListener<BlowAliPayModule> {

    final MallMyOrderDetail detail;

    AliPayCallback2(MallMyOrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onResponse(BlowAliPayModule response) {
        detail.dismissLoading();
        if (response.isSuccess()) {
            String result = response.getOrderInfo();
            String sign = response.getSign();
            // A successful reply with no signature stops here silently: no payment starts and no
            // toast appears.
            if (sign != null) {
                detail.presenter.payWithAlipay(result, sign);
            }
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    @Override
    public void onError(VolleyError error) {
        detail.dismissLoading();
        ToastUtil.showRes(R.string.deal_fail);
    }
}
