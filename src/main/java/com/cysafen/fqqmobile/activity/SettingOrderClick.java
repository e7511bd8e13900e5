/*
 * Opens SettingOrder when logged in and SettingLogin otherwise, started for a result with request
 * code 100 and CLEAR_TOP so an existing instance in the task is brought forward.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.FqqApplication;

// 我的订单
class SettingOrderClick implements View.OnClickListener {

	final Setting setting;

	SettingOrderClick(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(setting, FqqApplication
				.getInstance().isLoggedIn() ? SettingOrder.class
				: SettingLogin.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		setting.startActivityForResult(intent, 100);
	}
}
