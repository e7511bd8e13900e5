/*
 * Plain getters over the WXPayData payload, one per field: app id, partner id, prepay id, nonce
 * string, timestamp, package value, sign, status and message; data must be set first.
 */
package com.cysafen.module;

import com.cysafen.module.bean.WXPayData;

public class BlowWXpayModule extends BaseModule {

	private WXPayData data;

	public String getSign() {
		return data.sign;
	}

	public String getTimestamp() {
		return data.timestamp;
	}

	public String getNoncestr() {
		return data.noncestr;
	}

	public String getPartnerid() {
		return data.partnerid;
	}

	public String getStatus() {
		return data.status;
	}

	public String getPrepayid() {
		return data.prepayid;
	}

	public String getPackageValue() {
		return data.packageValue;
	}

	public String getAppid() {
		return data.appid;
	}

	public String getMsg() {
		return data.msg;
	}

}
