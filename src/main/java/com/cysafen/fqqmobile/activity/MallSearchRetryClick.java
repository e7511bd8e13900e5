/*
 * Retries a failed search load by calling doSearch with the same three flags as the search button.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

/**
 * 加载失败后重试
 * 
 * 
 */
class MallSearchRetryClick implements View.OnClickListener {

    final MallSearchList searchList;

	MallSearchRetryClick(MallSearchList mallSearchList) {
		searchList = mallSearchList;
	}

	@Override
	public void onClick(View v) {
		searchList.doSearch(true, true, false);
	}
}
