/*
 * Caches the coupon balance in preferences: the old USER_COUPON entry is removed first and
 * response.data is stored as a string, while network errors leave the stored value untouched.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.module.BlowBalanceModule;

import api.BaseRequest;
import app.api.AppConstants;
import app.util.PrefUtil;

// 查询优惠券金额
class SettingBalanceCallback implements
		BaseRequest.ResponseListener<BlowBalanceModule> {

	final Setting setting;

	SettingBalanceCallback(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onResponse(BlowBalanceModule response) {
		PrefUtil.remove(AppConstants.USER_COUPON);
		PrefUtil.put(String.valueOf(AppConstants.USER_COUPON), String.valueOf(response.data));
	}

	@Override
	public void onError(VolleyError error) {
	}
	
	

}
