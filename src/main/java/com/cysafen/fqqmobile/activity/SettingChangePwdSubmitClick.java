package com.cysafen.fqqmobile.activity;

import android.view.View;

class SettingChangePwdSubmitClick implements View.OnClickListener {

    final SettingChangePwd changePwd;

	SettingChangePwdSubmitClick(SettingChangePwd settingChangePwd) {
		changePwd = settingChangePwd;
	}

	@Override
	public void onClick(View v) {
		// submit runs right after validateInput, so any stop on bad input has to happen inside
		// these calls.
		changePwd.validateInput();
		changePwd.submit();
	}

}
