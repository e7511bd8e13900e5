/*
 * Receives the user's balance for a BlowOrder screen and stores it on the order. It writes the
 * balance into the myCoin text with the amount colored orange, then recalculates the total and
 * ends the loading state; a network error also switches the screen to its error view.
 */
package com.cysafen.fqqmobile.activity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BlowBalanceModule;

import api.BaseRequest.ResponseListener;

class BalanceCallback implements ResponseListener<BlowBalanceModule> {

	final BlowOrder order;

	BalanceCallback(BlowOrder order) {
		this.order = order;
	}

	@Override
	public void onResponse(BlowBalanceModule response) {
		if (response.isSuccess()) {
			order.balance = response.data;
			order.isChecked = true;
			String balance = "(" + order.getString(R.string.balance) + order.balance + order.getString(R.string.tour_tickets)
					+ ")";
			String coin = order.balance + "";
			// The span starts at the first place the balance digits appear in the built text; e.g.
			// with balance 50, coin is "50", and the two characters at that first match are
			// colored.
			int start = balance.indexOf(coin);
			SpannableStringBuilder builder = new SpannableStringBuilder(balance);
			ForegroundColorSpan orange = new ForegroundColorSpan(order.getResources().getColor(R.color.orange));
			builder.setSpan(orange, start, start + coin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			order.myCoin.setText(builder);
			// refreshTotal runs only after order.balance has been updated from this reply.
			order.refreshTotal();
			order.finishLoading();
		} else {
			// A failed reply shows the error view instead of leaving the loading view spinning.
			order.showError();
		}
	}

	@Override
	public void onError(VolleyError error) {
		order.showError();
	}
}
