/*
 * Handles one page of the buyer list on the sale detail screen. A refresh replaces the list
 * adapter and a later page appends to it, and both advance the screen's page counter. The pull
 * list's refresh indicator is stopped on every outcome, including errors.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.module.BlowGetBuyerModule;
import com.cysafen.module.entity.BlowBuyer;

import java.util.ArrayList;

import app.adapter.BlowBuyerAdapter;
import api.BaseRequest;

class BlowBuyerCallback implements BaseRequest.ResponseListener<BlowGetBuyerModule> {

	private final boolean refresh;
	final BlowDetail detail;
	
	BlowBuyerCallback(BlowDetail blowdetail, boolean flag) {
        detail = blowdetail;
        refresh = flag;
    }
	
	@Override
	public void onError(VolleyError error) {
		detail.pullListView.onRefreshComplete();
		
	}
	
	@Override
	public void onResponse(BlowGetBuyerModule response) {
		if (response.isSuccess()) {
			ArrayList<BlowBuyer> list = response.getBuyerList();
			// A refresh builds a fresh adapter, so earlier rows are dropped; page still goes up by
			// one.
			if (refresh) {
				detail.adapter = new BlowBuyerAdapter(detail.context, list, false);
				detail.listView.setAdapter(detail.adapter);
				BlowDetail blowdetail = detail;
				blowdetail.page = blowdetail.page + 1;
			} else {
				// An empty follow-up page adds nothing and leaves page unchanged.
				if (list.size() > 0) {
					detail.adapter.addBuyers(list);
					BlowDetail blowdetail = detail;
					blowdetail.page = blowdetail.page + 1;
				}
			}
			// needRefresh gates pull-up loading in BlowDetailRefreshListener and is set only after
			// a successful reply.
			detail.needRefresh = true;
		}
		detail.pullListView.onRefreshComplete();
	}
}
