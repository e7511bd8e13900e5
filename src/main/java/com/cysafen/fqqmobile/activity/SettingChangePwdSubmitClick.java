/*
 * Ties the submit button of SettingChangePwd to its validateInput and submit methods; the listener
 * keeps no state besides the activity reference.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class SettingChangePwdSubmitClick implements View.OnClickListener {

    final SettingChangePwd changePwd;

	SettingChangePwdSubmitClick(SettingChangePwd settingChangePwd) {
		changePwd = settingChangePwd;
	}

	@Override
	public void onClick(View v) {
		// submit runs only when validateInput passed.
		if (changePwd.validateInput()) {
			changePwd.submit();
		}
	}

}
