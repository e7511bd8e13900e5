/*
 * Exposes the Alipay order info string and its signature from the payment-sign response data.
 */
package com.cysafen.module;

import com.cysafen.module.bean.AliPayData;

/**
 * 支付宝支付签名对象
 * 
 * 
 */
public class BlowAliPayModule extends BaseModule {

	private AliPayData data;

	public String getSign() {
		return data.sign;
	}

	public String getOrderInfo() {
		return data.orderinfo;
	}

}
