/*
 * Turns the server's WeChat Pay prepay reply into an SDK PayReq and passes it to the presenter.
 * The loading indicator is dismissed first on every path, and failures only show a toast.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BlowWXpayModule;
import com.tencent.mm.sdk.modelpay.PayReq;

import api.BaseRequest;
import app.util.ToastUtil;

class WxPayCallback2 implements BaseRequest.ResponseListener<BlowWXpayModule> {

    final MallMyOrderDetail detail;

    WxPayCallback2(MallMyOrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onResponse(BlowWXpayModule response) {
        detail.dismissLoading();
        if (response.isSuccess()) {
            // Each of the seven fields is copied unchanged from the reply, with no checks for
            // missing values.
            PayReq request = new PayReq();
            request.appId = response.getAppid();
            request.partnerId = response.getPartnerid();
            request.prepayId = response.getPrepayid();
            request.packageValue = response.getPackageValue();
            request.nonceStr = response.getNoncestr();
            request.timeStamp = response.getTimestamp();
            request.sign = response.getSign();
            // Payment starts only through the presenter, and this callback does not wait for the
            // outcome.
            detail.presenter.sendWeChatPay(request);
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
