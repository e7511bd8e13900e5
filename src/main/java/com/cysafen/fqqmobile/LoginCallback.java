/*
 * Application-wide login listener. On success it marks the application logged in and asks the
 * server for gift status through PresentResponseListener; failure and cancellation do nothing.
 */
package com.cysafen.fqqmobile;

import api.ApiRequests;

/**
 * 登录过程的各种情况处理
 * 
 */

class LoginCallback implements LoginManager.LoginListener {
	
	final FqqApplication app;

	LoginCallback(FqqApplication a) {
		this.app = a;
	}

	@Override
	public void onLoginSuccess(String uid, String userName, String email, String mobile, String nickName, String avatarUrl, boolean needVerifyPhone) {
		app.loggedIn = true;
		ApiRequests.checkPresentStatus(new PresentResponseListener(this));
	}

	@Override
	public void onLoginFailed() {

	}

	@Override
	public void onLoginCancelled() {

	}
}
