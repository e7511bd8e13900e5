package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.module.BlowSaleDetailModule;

import api.BaseRequest;

class BlowOrderSaleCallback implements BaseRequest.ResponseListener<BlowSaleDetailModule> {

	final BlowOrder order;
	
	BlowOrderSaleCallback(BlowOrder blowOrder) {
        order = blowOrder;
    }
	
	@Override
	public void onError(VolleyError error) {
		order.showError();
	}
	
	@Override
	public void onResponse(BlowSaleDetailModule response) {
		// Only an unfinished sale fills the order form; a failed reply or a finished sale shows
		// the error view instead of leaving the loading view spinning.
		if (response.isSuccess() && !response.isFinished()){
			FqqApplication.getInstance().getImageLoader().displayImage(response.getUrl(), order.productImage);
			order.endTimeText.setText(response.getEndTime());
			order.productTitle.setText(response.getTitle());
			order.needText.setText(String.valueOf(response.getTotal()));
			order.stock = response.getLeft();
			// Shows what would be left after buying one, e.g. 10 remaining is displayed as 9;
			// stock keeps the raw count.
			order.leftText.setText(String.valueOf(response.getLeft() - 1));
			order.price = response.getMinimal();
			// The balance is fetched only after the price is set.
			order.fetchBalance();
		} else {
			order.showError();
		}
	}
}
