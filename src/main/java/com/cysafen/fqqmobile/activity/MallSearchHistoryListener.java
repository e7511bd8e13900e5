/*
 * Reacts to a tapped history keyword: the keyword replaces the search field text, the history
 * layout is hidden, and a new search runs with the same flags as the search button.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import com.cysafen.fqqmobile.view.HistorySearchLayout;

/**
 * 点击历史记录关键字 a.显示搜索框里的内容 b.隐藏历史记录页 c.执行搜索
 * 
 * 
 */
class MallSearchHistoryListener implements HistorySearchLayout.HistorySearchListener {

    final MallSearchList searchList;

	MallSearchHistoryListener(MallSearchList mallSearchList) {
		searchList = mallSearchList;
	}

	@Override
	public void onItemSelected(String keyWord) {
		searchList.searchEditText.setText(keyWord);
		searchList.historyLayout.setVisibility(View.INVISIBLE);

		searchList.doSearch(true, true, false);

	}

}
