/*
 * Handles the result of a purchase request from a BlowOrder screen. On success it shows a success
 * toast, posts a Mode(0) event on the default EventBus for subscribers elsewhere, and closes the
 * order activity. Otherwise it dismisses loading and shows the server message, or a generic
 * failure on a network error.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BaseModule;

import app.util.ToastUtil;
import api.BaseRequest.ResponseListener;
import app.event.Mode;
import de.greenrobot.event.EventBus;

class BuyResultCallback implements ResponseListener<BaseModule> {
	final BlowOrder order;

	BuyResultCallback(BlowOrder order) {
		this.order = order;
	}

	@Override
	public void onResponse(BaseModule response) {
		if (response.isSuccess()) {
			ToastUtil.show(R.string.buy_success);
			order.dismissLoading();
			EventBus.getDefault().post(new Mode(0));
			order.finish();
		}
		else {
			order.dismissLoading();
			ToastUtil.show(response.getMessage());
		}
	}

	@Override
	public void onError(VolleyError error) {
		order.dismissLoading();
		ToastUtil.show(R.string.deal_fail);
	}
}
