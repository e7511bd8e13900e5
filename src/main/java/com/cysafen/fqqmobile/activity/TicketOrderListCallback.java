/*
 * Shows the ticket order list. Every response, with no isSuccess check, replaces the adapter with
 * one over the returned orders and reports emptiness to updateContent.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.module.TicketMyOrderModule;

import java.util.ArrayList;

import app.adapter.TicketOrderAdapter;
import api.BaseRequest;

class TicketOrderListCallback
		implements
		BaseRequest.ResponseListener<TicketMyOrderModule> {
	final SettingOrder order;

	TicketOrderListCallback(SettingOrder order) {
		this.order = order;
	}

	@Override
	public void onResponse(TicketMyOrderModule response) {
		ArrayList<com.cysafen.module.entity.TicketOrder> ticketOrder = response.getTicketOrder();
		order.ticketOrderAdapter = new TicketOrderAdapter(order.context,
				ticketOrder);
		order.listView.setAdapter(order.ticketOrderAdapter);
		// An empty list passes true, so zero orders shows the empty state. Network errors only
		// hide loading.
		order.updateContent(ticketOrder.size() == 0);
	}

	@Override
	public void onError(VolleyError error) {
		order.hideLoading();
	}
}
