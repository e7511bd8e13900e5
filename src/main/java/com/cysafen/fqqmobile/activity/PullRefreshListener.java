/*
 * Connects the order list's pull-to-refresh gestures. Pulling up reloads orders through
 * loadOrders(true); pulling down has an empty handler and does nothing.
 */
package com.cysafen.fqqmobile.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements
		com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {
	final SettingOrder order;

	PullRefreshListener(SettingOrder order) {
		this.order = order;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> listviewOrder) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> listviewOrder) {
		order.loadOrders(true);
	}
}
