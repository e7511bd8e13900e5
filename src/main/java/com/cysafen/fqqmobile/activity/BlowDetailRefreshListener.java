/*
 * Drives pull-to-refresh on the buyer list. Pulling down does nothing, and pulling up loads the
 * next page only after a successful buyer reply has set needRefresh.
 */
package com.cysafen.fqqmobile.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BlowDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final BlowDetail detail;
	
	BlowDetailRefreshListener(BlowDetail blowdetail) {
        detail = blowdetail;
    }
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> listview) {
    }
	
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> listview) {
		if (detail.needRefresh) {
			detail.loadPage(false);
		}
    }
}
