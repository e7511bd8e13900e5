package com.cysafen.fqqmobile;

class LoginFlowListener implements LoginManager.LoginListener {

	final LoginFlow loginFlow;

	LoginFlowListener(LoginFlow f) {
		this.loginFlow = f;
	}

	@Override
	public void onLoginCancelled() {

	}

	@Override
	public void onLoginSuccess(String uid, String userName, String email, String mobile, String nickName, String avatarUrl, boolean needVerifyPhone) {
		FqqApplication.getInstance().setLoggedIn(true);
		loginFlow.fetchPresent();
	}

	@Override
	public void onLoginFailed() {
		loginFlow.view.showLoading();
	}

}
