/*
 * Asks for logout confirmation in an alert dialog titled with the app name; only the confirm
 * button has a listener, SettingExitConfirmListener, while cancel just closes the dialog.
 */
package com.cysafen.fqqmobile.activity;

import android.app.AlertDialog;
import android.view.View;

import com.cysafen.fqqmobile.R;

// 退出登录
class SettingExitClick implements View.OnClickListener {

    final Setting setting;

	SettingExitClick(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(setting);
		builder.setTitle(setting.getString(R.string.app_name));
		builder.setMessage(setting.getString(R.string.setting_sure_exit));
		builder.setPositiveButton(setting.getString(R.string.cancel), null);

		builder.setNegativeButton(setting.getString(R.string.confirm),
				new SettingExitConfirmListener(this));
		builder.show();
	}
}
