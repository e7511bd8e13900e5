/*
 * Handles the JSON reply that carries Alipay order data: when status is 1 it passes orderinfo and
 * sign to the pay screen's payController, otherwise it shows the not-payable toast, and when the
 * request ends it closes the pay screen's progress dialog.
 */
package com.cysafen.fqqmobile.activity;

import android.util.Log;

import com.cysafen.fqqmobile.R;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.ToastUtil;

/**
 * 支付宝请求处理器.
 */
class AlipayResponseHandler extends JsonHttpResponseHandler{
	
	final TicketPay pay;
	
	AlipayResponseHandler(TicketPay pay) {
		this.pay = pay;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		Log.d("CheckstandActy", "alipay:" + response.toString());
		try {
			// A missing or non-numeric status, orderinfo or sign throws JSONException and ends in
			// the fetch-failed toast below.
			if (1 == response.getInt("status")) {// 可以正常支付
				String orderInfo = response.getString("orderinfo");
				String sign = response.getString("sign");
				if (null != sign) {
					pay.payController.payWithAlipay(orderInfo, sign);// 调起支付宝支付
				}
			} else {// 订单不能支付
				ToastUtil.show(R.string.order_not_payment);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			ToastUtil.show(R.string.get_payment_fail);
		}
	}
	
	@Override
	public void onFinish() {
		if (pay.progressDialog != null) {
			pay.progressDialog.dismiss();
		}
	}
}
