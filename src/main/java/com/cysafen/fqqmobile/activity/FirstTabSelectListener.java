/*
 * Forwards the index chosen in the status pop menu, unchanged, to SettingOrder.selectStatus on
 * each item click.
 */
package com.cysafen.fqqmobile.activity;

import com.cysafen.fqqmobile.view.PopMenu;

/**
 * 第一项选项改变
 */
class FirstTabSelectListener implements PopMenu.OnMenuItemClickListener {
	final SettingOrder order;

	FirstTabSelectListener(SettingOrder order) {
		this.order = order;
	}

	@Override
	public void onItemClick(int index) {
		order.selectStatus(index);
	}

}
