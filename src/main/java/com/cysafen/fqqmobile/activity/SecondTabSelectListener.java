/*
 * Forwards the index chosen in the time pop menu, unchanged, to SettingOrder.selectTime.
 */
package com.cysafen.fqqmobile.activity;

import com.cysafen.fqqmobile.view.PopMenu;

class SecondTabSelectListener implements PopMenu.OnMenuItemClickListener {
	final SettingOrder order;

	SecondTabSelectListener(SettingOrder order) {
		this.order = order;
	}

	@Override
	public void onItemClick(int index) {
		order.selectTime(index);
	}

}
