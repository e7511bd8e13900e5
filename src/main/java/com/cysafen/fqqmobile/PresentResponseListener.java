/*
 * Posts a LoginEvent on the default EventBus only when the request succeeds and a gift can be
 * claimed; in every other case, including errors, nothing happens.
 */
package com.cysafen.fqqmobile;

import app.event.LoginEvent;
import app.util.AppLog;

import com.android.volley.VolleyError;
import com.cysafen.module.BlowGetPresent;

import api.BaseRequest;
import de.greenrobot.event.EventBus;

/**
 * 礼品状态查询回调
 * 
 */

class PresentResponseListener implements BaseRequest.ResponseListener<BlowGetPresent> {
	
	final LoginCallback loginCallback;

	PresentResponseListener(LoginCallback l) {
		this.loginCallback = l;
	}

	@Override
	public void onResponse(BlowGetPresent resp) {
		AppLog.debug(resp.toString());
		// Both checks must hold; for example, a successful reply with canGetPresent false posts
		// nothing.
		if (resp.isSuccess() && resp.canGetPresent()) {
			EventBus.getDefault().post(new LoginEvent());
		}
	}

	@Override
	public void onError(VolleyError error) {

	}
}
