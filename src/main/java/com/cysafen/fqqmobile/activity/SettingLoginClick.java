/*
 * Opens SettingLogin for a result with request code 100 and CLEAR_TOP, the code
 * SettingContactClick, SettingOrderClick and SettingRecordClick also use.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

// 登录
class SettingLoginClick implements View.OnClickListener {

    final Setting setting;

	SettingLoginClick(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(setting, SettingLogin.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		setting.startActivityForResult(intent, 100);
	}
}
