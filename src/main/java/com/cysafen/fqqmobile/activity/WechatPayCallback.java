/*
 * Handles the server reply that prepares a WeChat payment. It copies the reply's signed fields
 * into a WeChat SDK PayReq and hands that to the pay controller, or shows a message on failure.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BlowWXpayModule;
import com.tencent.mm.sdk.modelpay.PayReq;

import api.BaseRequest;
import app.util.ToastUtil;

class WechatPayCallback implements BaseRequest.ResponseListener<BlowWXpayModule> {

    final TicketOrderPay orderPay;

    WechatPayCallback(TicketOrderPay orderPay) {
        this.orderPay = orderPay;
    }

    @Override
    public void onResponse(BlowWXpayModule response) {
        // Loading closes first, on every reply.
        orderPay.dismissLoading();
        if (response.isSuccess()) {
            // All seven request fields come from the server reply unchanged, since the signature
            // covers the values the server produced.
            PayReq req = new PayReq();
            req.appId = response.getAppid();
            req.partnerId = response.getPartnerid();
            req.prepayId = response.getPrepayid();
            req.packageValue = response.getPackageValue();
            req.nonceStr = response.getNoncestr();
            req.timeStamp = response.getTimestamp();
            req.sign = response.getSign();
            orderPay.payController.sendWeChatPay(req);
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    @Override
    public void onError(VolleyError e) {
        orderPay.dismissLoading();
        // Network failure shows a fixed transaction-failed message.
        ToastUtil.showRes(R.string.deal_fail);
    }
}
