/*
 * Runs a new search from the search button, passing the same three doSearch flags that retry and
 * history selection use.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

/**
 * 搜索按钮点击响应
 * 
 * 
 */
class MallSearchButtonClick implements View.OnClickListener {

    final MallSearchList searchList;

	MallSearchButtonClick(MallSearchList mallSearchList) {
		searchList = mallSearchList;
	}

	@Override
	public void onClick(View v) {
		searchList.doSearch(true, true, false);
	}

}
