/*
 * Routes the gift response to the LoginFlow view. A failed request shows an error message, and a
 * successful one shows gift success or the failure message. A network error falls back to the sale
 * page.
 */
package com.cysafen.fqqmobile;

import com.android.volley.VolleyError;
import com.cysafen.module.BlowGetPresent;

import api.BaseRequest;

class PresentResponseHandler implements BaseRequest.ResponseListener<BlowGetPresent> {
	
	final LoginFlow loginFlow;

	PresentResponseHandler(LoginFlow f) {
		this.loginFlow = f;
	}

	@Override
	public void onResponse(BlowGetPresent presentModule) {
		if (presentModule.isSuccess()) {
			if (presentModule.getPresentSuccess()) {
				loginFlow.view.showPresentSuccess();
			} else {
				loginFlow.view.showPresentFailed(presentModule.getFailMsg());
			}
		} else {
			loginFlow.view.showError(presentModule.getMessage());
		}
	}

	@Override
	public void onError(VolleyError error) {
		loginFlow.view.showSale();
	}
}
