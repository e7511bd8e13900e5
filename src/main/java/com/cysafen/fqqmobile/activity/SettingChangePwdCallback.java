/*
 * Completes a password change on SettingChangePwd: on success it marks the user logged out in
 * FqqApplication, keeps the new password from newPwdInput and finishes the screen after two
 * toasts, while failures show the server message or the load error.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BaseModule;

import api.BaseRequest;
import app.util.ToastUtil;

/**
 * 服务器返回结果监听
 * 
 * 
 */
class SettingChangePwdCallback implements BaseRequest.ResponseListener<BaseModule> {

	final SettingChangePwd changePwd;

	SettingChangePwdCallback(SettingChangePwd pwd) {
		changePwd = pwd;
	}

	@Override
	public void onResponse(BaseModule response) {
		// Both handlers dismiss loading before anything else, so the indicator goes away on every
		// outcome.
		changePwd.dismissLoading();

		if (response.isSuccess()) {
			ToastUtil.show(R.string.change_psw_succeed);
			((FqqApplication) changePwd.getApplication()).setLoggedIn(false);
			// The stored password is the new one, for the login page and auto-login.
			app.util.PrefUtil.put("user_pwd", changePwd.newPwdInput.getText().toString());
			ToastUtil.show(R.string.current_psw_change_to_login);
			changePwd.finish();
		} else {
			ToastUtil.show(response.getMessage());
		}
	}

	@Override
	public void onError(VolleyError error) {
		changePwd.dismissLoading();
		ToastUtil.show(R.string.load_text);
	}
}
