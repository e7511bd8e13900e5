/*
 * On a successful reply stores the popular routes on the search screen, fills the routes layout
 * and hides the progress indicator; a failed reply or onError leaves the progress showing and the
 * stored routes unchanged.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.module.TicketSearchPopularRoutesModule;

import api.BaseRequest;

/**
 * 获取热搜机票列表结果回调函数.
 */
class PopularRoutesCallback implements BaseRequest.ResponseListener<TicketSearchPopularRoutesModule>{
	
	final TicketSearch search;
	
	PopularRoutesCallback(TicketSearch search) {
		this.search = search;
	}

	@Override
	public void onResponse(TicketSearchPopularRoutesModule response) {
		if (response.isSuccess()) {
			search.popularRoutes = response.getPopularRoutes();
			search.popularRoutesLayout.setData(search.popularRoutes);
			search.hideProgress();
		}
	}
	
	@Override
	public void onError(VolleyError error) {
	}
}
