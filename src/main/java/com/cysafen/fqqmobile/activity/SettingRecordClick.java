/*
 * Opens BlowMyRecord for a logged-in user or SettingLogin otherwise; both go through
 * startActivityForResult with code 100 and CLEAR_TOP, matching the other login-gated Setting
 * entries.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.FqqApplication;

// 我的抢购
class SettingRecordClick implements View.OnClickListener {

    final Setting setting;

	SettingRecordClick(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(setting, FqqApplication
				.getInstance().isLoggedIn() ? BlowMyRecord.class
				: SettingLogin.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		setting.startActivityForResult(intent, 100);
	}
}
