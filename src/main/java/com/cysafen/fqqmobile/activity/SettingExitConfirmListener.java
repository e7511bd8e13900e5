/*
 * Logs out after confirmation: clears the app session and removes the stored avatar URL, nickname,
 * user name and password before Setting is told to refresh.
 */
package com.cysafen.fqqmobile.activity;

import android.content.DialogInterface;

import com.cysafen.fqqmobile.FqqApplication;

import app.util.PrefUtil;

//确定按钮点击退出
class SettingExitConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final SettingExitClick exitClick;

	SettingExitConfirmListener(SettingExitClick settingExitClick) {
		exitClick = settingExitClick;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FqqApplication.getInstance().clearSession();
		PrefUtil.remove("avatar_url");
		PrefUtil.remove("nick_name");
		PrefUtil.remove("user_name");
		PrefUtil.remove("user_pwd");
		// Setting is refreshed only after the session and preferences are cleared.
		exitClick.setting.refreshUserInfo();
	}
}
