/*
 * Shows the mall order list. A successful response replaces the adapter with one over the returned
 * orders, then updateContent is told whether to show the empty state.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.module.BlowFullOrderRecordModule;
import com.cysafen.module.entity.FullOrder;

import java.util.ArrayList;

import app.adapter.FullOrderAdapter;
import api.BaseRequest;

class OrderListCallback implements
		BaseRequest.ResponseListener<BlowFullOrderRecordModule> {
	final SettingOrder order;

	OrderListCallback(SettingOrder order) {
		this.order = order;
	}

	@Override
	public void onResponse(BlowFullOrderRecordModule response) {
		boolean empty = false;
		if (response.isSuccess()) {
			ArrayList<FullOrder> orders = response.getFullOrderList();
			// Only a successful response with zero orders counts as empty. A refused response
			// leaves the old adapter in place and passes false.
			if (orders.size() == 0)
				empty = true;
			order.fullOrderAdapter = new FullOrderAdapter(order.context, orders);
			order.listView.setAdapter(order.fullOrderAdapter);
		}
		order.updateContent(empty);
	}

	@Override
	public void onError(VolleyError error) {
		order.hideLoading();
	}
}
