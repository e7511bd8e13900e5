/*
 * Handles the server reply that prepares an Alipay payment for the order pay screen. It closes the
 * loading indicator, then either passes the order info and signature to the screen's pay
 * controller or shows a message.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BlowAliPayModule;

import api.BaseRequest;
import app.util.ToastUtil;

class AlipayCallback implements BaseRequest.ResponseListener<BlowAliPayModule> {

    final TicketOrderPay orderPay;

    AlipayCallback(TicketOrderPay orderPay) {
        this.orderPay = orderPay;
    }

    @Override
    public void onResponse(BlowAliPayModule response) {
        // Loading is dismissed before the success check, so it closes on every reply, failed or
        // not.
        orderPay.dismissLoading();
        if (response.isSuccess()) {
            String info = response.getOrderInfo();
            String sign = response.getSign();
            // A successful reply without a signature ends here with no payment and no message.
            if (sign != null) {
                orderPay.payController.payWithAlipay(info, sign);
            }
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    @Override
    public void onError(VolleyError e) {
        orderPay.dismissLoading();
        ToastUtil.showRes(R.string.deal_fail);
    }
}
