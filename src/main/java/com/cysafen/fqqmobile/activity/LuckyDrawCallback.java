/*
 * Applies one page of PublishBlow entries to a BlowPrevious screen. A refresh replaces the adapter
 * and its list, while a later page is appended to the existing adapter; pageIndex advances only
 * when a page is applied.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.module.BlowLuckyDrawModule;
import com.cysafen.module.entity.PublishBlow;

import app.adapter.PublishBlowAdapter;
import api.BaseRequest.ResponseListener;

import java.util.ArrayList;

class LuckyDrawCallback implements ResponseListener<BlowLuckyDrawModule> {

	final BlowPrevious previous;
	private final boolean isRefresh;

	LuckyDrawCallback(BlowPrevious previous, boolean isRefresh) {
		this.previous =  previous;
		this.isRefresh = isRefresh;
	}

	@Override
	public void onResponse(BlowLuckyDrawModule response) {
		if (response.isSuccess()) {
			previous.isEmpty = true;
			ArrayList<PublishBlow> list = response.getPublishList();
			// On refresh the adapter is rebuilt even for an empty list and pageIndex still
			// advances; the pull-down and reload handlers set it to 1 before such a load, so it
			// becomes 2.
			if (isRefresh) {
				previous.adapter = new PublishBlowAdapter(previous.context, list, null);
				previous.listView.setAdapter(previous.adapter);
				previous.pageIndex++;
			}
			else {
				// An empty later page leaves pageIndex unchanged, so the next pull-up asks for the
				// same page again.
				if (list.size() > 0) {
					previous.pageIndex++;
					previous.adapter.appendBlows(list);
				}
			}
		}
		if (!previous.isDestroyed) {//异步加载数据，怕页面销毁了没必要再更新页面显示
			previous.finishLoading();
		}
	}

	@Override
	public void onError(VolleyError error) {
		// Clears isLoadingMore and stops the refresh animation so new pulls are accepted; the
		// error view appears only while isEmpty is false, and a success reply sets it true.
		previous.isLoadingMore = false;
		previous.pullListView.onRefreshComplete();
		if (!previous.isEmpty) {
			previous.showError();
		}
	}
}
