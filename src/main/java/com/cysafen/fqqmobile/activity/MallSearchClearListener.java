/*
 * When the search field's clear control fires, the screen goes back to showing search history
 * instead of results.
 */
package com.cysafen.fqqmobile.activity;

import com.cysafen.fqqmobile.view.ClearEditText;

/**
 * 搜索框点击X时调用
 * 
 * 
 */
class MallSearchClearListener implements ClearEditText.OnClearListener {

    final MallSearchList searchList;

	MallSearchClearListener(MallSearchList mallSearchList) {
		searchList = mallSearchList;
	}

	@Override
	public void onClear() {
		searchList.showHistory();
	}

}
