/*
 * Opens the time pop menu timeMenu anchored to the timeTab view when clicked.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

/**
 * 弹出第二个下拉
 */
class SecondPanelClickListener implements View.OnClickListener {
	final SettingOrder order;

	SecondPanelClickListener(SettingOrder order) {
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		order.timeMenu.show(order.timeTab);
	}

}
