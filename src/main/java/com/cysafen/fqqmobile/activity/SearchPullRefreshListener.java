/*
 * Pull handlers for BlowSearchList: pulling down reruns the search as a refresh with flags (true,
 * false, false), and pulling up loads more with (false, false, true); the middle flag is true only
 * for button, retry and history searches.
 */
package com.cysafen.fqqmobile.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final BlowSearchList list;

	SearchPullRefreshListener(BlowSearchList list) {
		this.list = list;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		list.performSearch(true, false, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		list.performSearch(false, false, true);
	}
}
