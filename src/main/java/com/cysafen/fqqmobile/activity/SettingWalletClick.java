/*
 * Opens MallMyWallet when logged in and SettingLogin otherwise, with CLEAR_TOP; unlike the order
 * and record clicks it uses plain startActivity, so no result comes back to Setting.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.FqqApplication;

// 我的钱包
class SettingWalletClick implements View.OnClickListener {

    final Setting setting;

	SettingWalletClick(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(setting, FqqApplication
				.getInstance().isLoggedIn() ? MallMyWallet.class
				: SettingLogin.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		setting.startActivity(intent);
	}
}
