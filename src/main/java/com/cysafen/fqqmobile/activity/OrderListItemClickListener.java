/*
 * Maps a tapped list position straight to SettingOrderList.orders, so the rows of the list and
 * that field must hold the orders in the same order.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Tap on an order of SettingOrderList: opens its detail (TicketDetail, extra "po"). The footer row
 * has no order and does nothing.
 */
class OrderListItemClickListener implements AdapterView.OnItemClickListener {

	final SettingOrderList list;

	OrderListItemClickListener(SettingOrderList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past orders.size() belong to the footer row. A null list is treated the
		// same way.
		if (list.orders == null || position >= list.orders.size()) {
			return;
		}
		Intent intent = new Intent(list, TicketDetail.class);
		intent.putExtra("po", list.orders.get(position).purchaseOrder);
		list.startActivity(intent);
	}
}
