/*
 * Opens TicketSelectContact for a logged-in user and SettingLogin otherwise, for a result with
 * request code 100, the same code the login, order and record clicks use.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.FqqApplication;

// 联系人管理
class SettingContactClick implements View.OnClickListener {

	final Setting setting;

	SettingContactClick(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(setting, FqqApplication
				.getInstance().isLoggedIn() ? TicketSelectContact.class
				: SettingLogin.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		setting.startActivityForResult(intent, 100);
	}
}
