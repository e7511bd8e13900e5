/*
 * Handles the server reply that prepares an Alipay payment for a BlowOrder screen. The loading
 * view is always dismissed first. A successful reply is then handed to the order's paymentHelper,
 * and a failed one is shown as a toast.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BlowAliPayModule;

import app.util.ToastUtil;
import api.BaseRequest.ResponseListener;

class AliPayCallback implements ResponseListener<BlowAliPayModule> {
	final BlowOrder order;

	AliPayCallback(BlowOrder order) {
		this.order = order;
	}

	@Override
	public void onResponse(BlowAliPayModule response) {
		order.dismissLoading();
		if (response.isSuccess()) {
			String orderInfo = response.getOrderInfo();
			String sign = response.getSign();
			// A success reply with a null sign starts no payment and shows no message, and the
			// loading view is already gone.
			if (sign != null) {
				order.paymentHelper.payWithAlipay(orderInfo, sign);
			}
		}
		else {
			ToastUtil.show(response.getMessage());
		}
	}

	@Override
	public void onError(VolleyError error) {
		order.dismissLoading();
		ToastUtil.show(R.string.deal_fail);
	}
}
