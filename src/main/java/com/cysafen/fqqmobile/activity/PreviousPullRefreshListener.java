/*
 * Pull handlers for the BlowPrevious list: pulling down restarts from page 1 as a refresh, pulling
 * up loads the next page, and both are ignored while isLoadingMore is set.
 */
package com.cysafen.fqqmobile.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PreviousPullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	 final BlowPrevious previous;

	PreviousPullRefreshListener(BlowPrevious previous) {
		this.previous = previous;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		if (!previous.isLoadingMore) {
			// pageIndex must be reset before loadPrevious so that the refresh asks for the first
			// page.
			previous.pageIndex = 1;
			previous.loadPrevious(true, false);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (!previous.isLoadingMore) {
			previous.loadPrevious(false, false);
		}
	}
}
