/*
 * Click handler that closes the SettingOrder screen without setting a result.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

/**
 * 完成
 */
class FinishClickListener implements View.OnClickListener {
	final SettingOrder order;

	FinishClickListener(SettingOrder order) {
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		order.finish();
	}

}
