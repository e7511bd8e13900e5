/*
 * Pulling down calls doSearch with (true, false, false) and pulling up with (false, false, true);
 * unlike the search button, neither pull sets the second flag.
 */
package com.cysafen.fqqmobile.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 商城搜索结果下滑动
 * 
 * 
 */
class MallSearchRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

	final MallSearchList searchList;

	MallSearchRefreshListener(MallSearchList mallSearchList) {
		searchList = mallSearchList;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		searchList.doSearch(true, false, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		searchList.doSearch(false, false, true);
	}

}
