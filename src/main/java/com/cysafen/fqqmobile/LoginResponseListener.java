/*
 * Completes the second login step. A successful reply sets the push alias to the user's uid and
 * forwards the profile fields to the LoginManager listener. An unsuccessful reply reports
 * cancellation, and a network error reports failure.
 */
package com.cysafen.fqqmobile;

import app.util.AppLog;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.VolleyError;
import com.cysafen.module.LoginModule;

import api.BaseRequest;

class LoginResponseListener implements BaseRequest.ResponseListener<LoginModule> {
	
	final LoginManager manager;

	LoginResponseListener(LoginManager lm) {
		this.manager = lm;
	}

	@Override
	public void onResponse(LoginModule resp) {
		AppLog.debug(resp.toString());
		if (resp.isSuccess()) {
			// 登录成功
			JPushInterface.setAlias(FqqApplication.getInstance(), resp.getUid(), new AliasCallback(this));
			manager.listener.onLoginSuccess(resp.getUid(), resp.getUserName(), resp.getEmail(), resp.getMobile(), resp.getNickName(), resp.getAvatarUrl(),
					resp.needVerifyPhone());
		} else {
			// 登录失败
			manager.listener.onLoginCancelled();
		}
		// Cleared after the listener call, so listeners still see isLoggingIn as true while they
		// run.
		manager.loggingIn = false;
	}

	@Override
	public void onError(VolleyError error) {
		manager.loggingIn = false;
		manager.listener.onLoginFailed();
	}
}
