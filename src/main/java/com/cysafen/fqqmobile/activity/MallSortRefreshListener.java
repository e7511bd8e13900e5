/*
 * Drives paging on MallSort's pull-to-refresh list: pulling down restarts at page 1 and reloads
 * the current category with the reset flag, pulling up loads the next page without it.
 */
package com.cysafen.fqqmobile.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 商品分类页，分页加载
 * 
 * 
 */
class MallSortRefreshListener implements
		PullToRefreshBase.OnRefreshListener2<ListView> {

    final MallSort mallSort;

	MallSortRefreshListener(MallSort mallSort) {
		this.mallSort = mallSort;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// A pull while isLoading is set is dropped.
		if (mallSort.isLoading)
			return;

		mallSort.pageNo = 1;
		mallSort.loadSales(mallSort.currentCategory, true, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (mallSort.isLoading)
			return;
		
		mallSort.loadSales(mallSort.currentCategory, false, false);
	}

}
