/*
 * Runs a two-step login as a lazily created singleton. login posts the email and the unhashed
 * password, and LoginHttpHandler checks the reply. On status 1, loginWithHashedPassword sends the
 * lowercase MD5 of the password through ApiRequests. loggingIn stays true from the start of login
 * until a handler clears it. The single listener receives the outcome, so it must be set before
 * login.
 */
package com.cysafen.fqqmobile;

import app.util.Md5Util;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import api.ApiRequests;

/**
 * 登录管理器
 * 
 */

public class LoginManager {
	private static LoginManager instance;
	boolean loggingIn;
	private boolean autoLogin;
	LoginListener listener;

	public interface LoginListener {
		public void onLoginSuccess(String uid, String userName, String email, String mobile, String nickName, String avatarUrl, boolean needVerifyPhone);

		public void onLoginFailed();

		public void onLoginCancelled();
	}

	public void setListener(LoginListener l) {
		this.listener = l;
	}

	public static LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	private LoginManager() {
	}

	public void setAutoLogin(boolean auto) {
		this.autoLogin = auto;
	}

	public boolean isLoggingIn() {
		return loggingIn;
	}

	public void login(String email, String password) {
		loggingIn = true;
		autoLogin = false;
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("email", email);
		params.put("password", password);
		client.setTimeout(5);// 设置timeout时间
		// Shares the application's cookie store, so cookies from this response are visible to
		// later requests that use the same store.
		client.setCookieStore(FqqApplication.getInstance().getCookieStore());
		client.post("https://www.app-service.example/user/login", params, new LoginHttpHandler(this, email, password));
	}

	public void loginWithHashedPassword(String email, String password) {
		ApiRequests.login(email, Md5Util.md5(password).toLowerCase(), new LoginResponseListener(this));
	}
}
