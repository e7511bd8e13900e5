/*
 * Opens SettingChangePwd when the app reports a logged-in user and SettingLogin otherwise, with
 * CLEAR_TOP so an existing copy of the target in the task is brought forward.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.FqqApplication;

// 修改密码
class SettingChangePwdClick implements View.OnClickListener {

	final Setting setting;

	SettingChangePwdClick(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(setting, FqqApplication
				.getInstance().isLoggedIn() ? SettingChangePwd.class
				: SettingLogin.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		setting.startActivity(intent);
	}
}
