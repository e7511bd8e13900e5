/*
 * Forwards the done button tap to SettingChangeInfo.onConfirm, with no checks of its own.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

/**
 * 完成点击事件响应
 * 
 * 
 */
class SettingChangeInfoClick implements View.OnClickListener {

    final SettingChangeInfo changeInfo;

	SettingChangeInfoClick(SettingChangeInfo settingChangeInfo) {
		changeInfo = settingChangeInfo;
	}

	@Override
	public void onClick(View v) {
		changeInfo.onConfirm();
	}

}
