/*
 * Opens the status pop menu stateMenu anchored to the stateTab view when clicked.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

/**
 * 弹出第一项下拉
 */
class FirstPanelClickListener implements View.OnClickListener {
	final SettingOrder order;

	FirstPanelClickListener(SettingOrder order) {
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		order.stateMenu.show(order.stateTab);
	}

}
