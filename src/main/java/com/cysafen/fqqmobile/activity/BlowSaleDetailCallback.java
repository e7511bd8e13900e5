/*
 * Handles the sale detail reply. On success it stores the module and id, then shows the draw view
 * for a finished sale or the ongoing view otherwise. After that it fetches the user's buy info and
 * the first buyer page.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.module.BlowSaleDetailModule;

import api.BaseRequest;

class BlowSaleDetailCallback implements BaseRequest.ResponseListener<BlowSaleDetailModule> {

	final BlowDetail detail;
	
	BlowSaleDetailCallback(BlowDetail blowdetail) {
        detail = blowdetail;
    }
	
	@Override
	public void onResponse(BlowSaleDetailModule response) {
		if (response.isSuccess()) {
			detail.detailModule = response;
			detail.saleId = response.getId();
			if (response.isFinished()){
				detail.fromSale = true;
				detail.showDrawDetail(response);
			} else {
				detail.fromSale = false;
				detail.showGoingDetail(response);
			}
			// Logged-out users have no buy numbers, so the header is set to show none.
			if (FqqApplication.getInstance().isLoggedIn()) {
				detail.loadSaleInfo();
			} else {
				detail.headerLayout.setBuyNumbers(false, null);
			}
			detail.loadPage(true);
		}
		// finishLoading also runs for an unsuccessful reply, while a network error shows the error
		// view instead.
		detail.finishLoading();
	}
	
	@Override
	public void onError(VolleyError error) {
		detail.showError();
	}
}
