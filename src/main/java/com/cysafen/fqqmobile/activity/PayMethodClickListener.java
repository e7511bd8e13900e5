/*
 * Starts an Alipay or WeChat Pay signing request on the pay screen, depending on which radio
 * button is checked.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import com.cysafen.fqqmobile.R;

import app.util.ToastUtil;

/**
 * 选择支付方式并提交支付请求.
 */
class PayMethodClickListener implements View.OnClickListener{
	
	final TicketPay pay;

	PayMethodClickListener(TicketPay pay) {
		this.pay = pay;
	}

	@Override
	public void onClick(View v) {
		int payMethodChecked = pay.payMethodGroup.getCheckedRadioButtonId();
		if (payMethodChecked == -1) {// 未选择支付方式
			ToastUtil.show(R.string.payment_method);
			return;
		}
		if (R.id.rb_alipay == payMethodChecked) {
			pay.requestAlipaySign();
		} else if (R.id.rb_wxpay == payMethodChecked) {
			pay.requestWxpaySign();
		}
	}
}
