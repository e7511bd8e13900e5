package com.cysafen.fqqmobile.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The pull refresh listener for the result list in Blow Sort page.
 */
class SortPullRefreshListener implements
        PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Owning sort screen; both pull directions skip while a request is in flight.
     */
    final BlowSort sort;

    SortPullRefreshListener(BlowSort sort) {
        this.sort = sort;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Ignored while a request is running, so pulls cannot stack requests.
        if (!sort.requesting) {
            // Pull down to refresh, clear the result list, and load from page 1
            sort.pageNo = 1;
            sort.loadSales(sort.category, true, false);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageNo is left alone here; the list callback moves it forward only when a page returns
        // entries.
        if (!sort.requesting) {
            // Pull up to refresh, load sales starting from next page.
            sort.loadSales(sort.category, false, false);
        }
    }
}
