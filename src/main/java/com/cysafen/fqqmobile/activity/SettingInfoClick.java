/*
 * Opens SettingInfo from Setting with SINGLE_TOP, so a SettingInfo already at the top of the stack
 * is reused instead of stacked; no login check is made.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

// 个人信息
class SettingInfoClick implements View.OnClickListener {

	final Setting setting;

	SettingInfoClick(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(setting, SettingInfo.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		setting.startActivity(intent);
	}
}
