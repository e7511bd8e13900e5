/*
 * Continues a BlowOrder purchase once the server returns an order id: the id is stored in
 * productId, then payState and payMode choose the next request. For example, payState 2 with
 * payMode 1 calls requestRecharge(true), payState 3 with payMode 2 calls requestPayment(false),
 * and payState 1 queries the coin balance.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.module.BlowGetOrderId;

import api.BaseRequest.ResponseListener;

class OrderIdCallback implements ResponseListener<BlowGetOrderId> {
	final BlowOrder order;

	OrderIdCallback(BlowOrder order) {
		this.order = order;
	}

	@Override
	public void onResponse(BlowGetOrderId response) {
		if (response.isSuccess()) {
			order.productId = response.getOrderId();
			// A payState or payMode value other than those listed starts no request and leaves the
			// loading view up.
			switch (order.payState) {
			case 1: {
				order.queryCoin();
				break;
			}
			case 2: {
				switch (order.payMode) {
				case 1: {
					order.requestRecharge(true);
					break;
				}
				case 2: {
					order.requestPayment(true);
					break;
				}
				}
				break;
			}
			case 3: {
				switch (order.payMode) {
				case 1: {
					order.requestRecharge(false);
					break;
				}
				case 2: {
					order.requestPayment(false);
					break;
				}
				}
				break;
			}
			}
		}
		else {
			order.dismissLoading();
		}
	}

	@Override
	public void onError(VolleyError error) {
		order.dismissLoading();
	}
}
