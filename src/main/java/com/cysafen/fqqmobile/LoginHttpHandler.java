/*
 * Handles the first login step: the server's JSON status decides whether LoginManager moves on to
 * the hashed-password login or reports cancellation. Every other ending clears loggingIn here;
 * after the hand-off, the second step's listener clears it.
 */
package com.cysafen.fqqmobile;

import app.util.AppLog;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LoginHttpHandler extends AsyncHttpResponseHandler {

	final LoginManager manager;
	private final String email;
	private final String password;

	LoginHttpHandler(LoginManager mgr, String email, String password) {
		manager = mgr;
		this.email = email;
		this.password = password;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		// Decodes the body with the platform default charset; for example {"status":1} continues
		// to the second step, and any other status cancels.
		String content = new String(responseBody);
		AppLog.debug(content);
		try {
			JSONObject resp = new JSONObject(content);
			int status = resp.getInt("status");
			if (1 == status) {
				manager.loginWithHashedPassword(email, password);
			} else {
				manager.loggingIn = false;
				manager.listener.onLoginCancelled();
			}
		} catch (JSONException e) {
			manager.listener.onLoginFailed();
			manager.loggingIn = false;

		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		manager.listener.onLoginFailed();
		manager.loggingIn = false;
	}
}
