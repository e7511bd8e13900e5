/*
 * Drives the entry screen's login-and-gift sequence through a LoginView. A logged-in user goes
 * straight to the gift request, and a stored user name triggers a login that LoginFlowListener
 * resolves. Otherwise the login page is shown.
 */
package com.cysafen.fqqmobile;

import app.util.PrefUtil;

import android.content.Context;

import api.ApiRequests;

public class LoginFlow {

	public interface LoginView {

		void showError(String msg);

		void showSale();

		void showPresentFailed(String msg);

		void showPresentSuccess();

		void showLoginPage();

	}

	LoginView view;
	LoginManager.LoginListener loginListener = new LoginFlowListener(this);

	/**
	 * Must be called before start, because every path through start ends in a view call.
	 */
	public void setView(LoginView view) {
		this.view = view;
	}

	public LoginFlow(Context c) {
		this.context = c;
	}

	private Context context;

	public void start() {
		if (FqqApplication.getInstance().isLoggedIn()) {
			fetchPresent();
		} else {
			// 是否登录过？
			String userName = PrefUtil.getString("user_name", null);
			String password = PrefUtil.getString("user_pwd", null);
			if (userName == null) {
				// 未登录过
				view.showLoginPage();
			} else {
				// 登录过，执行自动登录
				LoginManager loginManager = LoginManager.getInstance();
				loginManager.setListener(loginListener);
				loginManager.login(userName, password);
			}
		}
	}

	final void fetchPresent() {
		ApiRequests.getSevenDayPresent(new PresentResponseHandler(this));
	}

}
