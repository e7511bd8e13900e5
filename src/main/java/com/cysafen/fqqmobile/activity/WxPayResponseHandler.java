/*
 * Turns the server's prepay reply into a WeChat PayReq and passes it to the pay screen's
 * payController; any status other than 1 shows the generation-failed text followed by the reply's
 * msg. A failed request shows the network toast, and either way the progress dialog is closed at
 * the end.
 */
package com.cysafen.fqqmobile.activity;

import com.cysafen.fqqmobile.R;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.tencent.mm.sdk.modelpay.PayReq;

import org.apache.http.Header;
import org.json.JSONObject;

import app.util.ToastUtil;

/**
 * 微信支付请求结果响应回调函数.
 */
class WxPayResponseHandler extends JsonHttpResponseHandler{

	final TicketPay pay;
	
	WxPayResponseHandler(TicketPay pay) {
		this.pay = pay;
	}
	
	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject response) {
		// A missing status reads as -1 and takes the failure branch.
		int status = response.optInt("status", -1);
		if (1 == status) {
			PayReq req = new PayReq();
			// Missing keys become empty strings here, and no field is checked before sendWeChatPay is
			// called.
			req.appId = response.optString("appid");
			req.partnerId = response.optString("partnerid");
			req.prepayId = response.optString("prepayid");
			req.packageValue = response.optString("packageValue");
			req.nonceStr = response.optString("noncestr");
			// timestamp is read as a number and sent as text, so a missing one becomes "0".
			req.timeStamp = String.valueOf(response.optInt("timestamp"));
			req.sign = response.optString("sign");
			pay.payController.sendWeChatPay(req);// 调用微信支付窗口
		} else {
			ToastUtil.show(pay.getString(R.string.generation_fail) + response.optString("msg"));
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		ToastUtil.show(R.string.check_network);
	}
	
	@Override
	public void onFinish() {
		if (pay.progressDialog != null) {
			pay.progressDialog.dismiss();
		}
	}
}
