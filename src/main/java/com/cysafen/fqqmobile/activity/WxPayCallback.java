/*
 * Turns the server's prepared WeChat payment reply into a PayReq and hands it to the order's
 * paymentHelper. It copies appId, partner, prepay id, package, nonce, timestamp and sign field by
 * field. Loading is always dismissed first, and failures show the server message, or a generic
 * failure toast on network errors.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BlowWXpayModule;
import com.tencent.mm.sdk.modelpay.PayReq;

import app.util.ToastUtil;
import api.BaseRequest.ResponseListener;

class WxPayCallback implements ResponseListener<BlowWXpayModule> {
	final BlowOrder order;

	WxPayCallback(BlowOrder order) {
		this.order = order;
	}

	@Override
	public void onResponse(BlowWXpayModule response) {
		order.dismissLoading();
		if (response.isSuccess()) {
			PayReq req = new PayReq();
			req.appId = response.getAppid();
			req.partnerId = response.getPartnerid();
			req.prepayId = response.getPrepayid();
			req.packageValue = response.getPackageValue();
			req.nonceStr = response.getNoncestr();
			req.timeStamp = response.getTimestamp();
			req.sign = response.getSign();
			order.paymentHelper.sendWeChatPay(req);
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
