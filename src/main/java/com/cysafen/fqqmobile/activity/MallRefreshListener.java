/*
 * Pull-to-refresh handler for Mall's list; neither direction does anything while mall.isLoading is
 * set.
 */
package com.cysafen.fqqmobile.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MallRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final Mall mall;

    MallRefreshListener(Mall mall) {
        this.mall = mall;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (!mall.isLoading) {
            // Pulling down resets pageNo to 1 before loading; pulling up keeps the current pageNo.
            mall.pageNo = 1;
            mall.loadData(true, false, false);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (!mall.isLoading) {
            mall.loadData(false, false, false);
        }
    }

}
