/*
 * Maps LoginManager outcomes onto the LoginFlow view. Rejected credentials show the login page,
 * and network or parse failure shows the sale page. Success marks the app logged in and requests
 * the gift.
 */
package com.cysafen.fqqmobile;

class LoginFlowListener implements LoginManager.LoginListener {

	final LoginFlow loginFlow;

	LoginFlowListener(LoginFlow f) {
		this.loginFlow = f;
	}

	@Override
	public void onLoginCancelled() {
		// 保存的账号密码无效，转到登录页（同时关闭进度框）
		loginFlow.view.showLoginPage();
	}

	@Override
	public void onLoginSuccess(String uid, String userName, String email, String mobile, String nickName, String avatarUrl, boolean needVerifyPhone) {
		FqqApplication.getInstance().setLoggedIn(true);
		loginFlow.fetchPresent();
	}

	@Override
	public void onLoginFailed() {
		loginFlow.view.showSale();
	}

}
