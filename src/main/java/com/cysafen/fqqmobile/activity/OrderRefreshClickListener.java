/*
 * Reloads the order list when clicked, calling loadOrders with true as the pull-up refresh does.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class OrderRefreshClickListener implements View.OnClickListener {
	final SettingOrder order;

	OrderRefreshClickListener(SettingOrder order) {
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		order.loadOrders(true);
	}
}
