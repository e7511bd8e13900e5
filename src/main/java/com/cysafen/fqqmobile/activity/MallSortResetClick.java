/*
 * Retries a failed MallSort load from page 1; clearing isRequesting first lets a new failure show
 * the error view again.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

// 请求失败时的重试
class MallSortResetClick implements View.OnClickListener {

    final MallSort mallSort;

	MallSortResetClick(MallSort mallSort) {
		this.mallSort = mallSort;
	}

	@Override
	public void onClick(View v) {
		mallSort.isRequesting = false;
		mallSort.pageNo = 1;
		mallSort.loadSales(mallSort.currentCategory, true, true);
	}
}
