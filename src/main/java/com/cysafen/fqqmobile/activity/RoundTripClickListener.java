/*
 * Switches the search form to round trip and restyles the trip tabs: the round-trip tab gets the
 * selected text style on a white button, the one-way tab the plain style on a gray one.
 * OneWayClickListener mirrors this, so a style change belongs in both.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import com.cysafen.fqqmobile.R;

/**
 * 当用户点击往返标签时的响应事件.
 */
class RoundTripClickListener implements View.OnClickListener{

	final TicketSearch search;
	
	RoundTripClickListener(TicketSearch search) {
		this.search = search;
	}
	
	@Override
	public void onClick(View v) {
		search.ticketSearchLayout.setOneWayOrRound(false);
		search.roundTripTv.setTextAppearance(search.getApplicationContext(), R.style.viewpagerTitleSelectedStyle);
		search.roundTripTv.setBackgroundDrawable(search.getResources().getDrawable(R.drawable.round_button_white));
		search.onewayTv.setBackgroundDrawable(search.getResources().getDrawable(R.drawable.round_button_gray_topconner));
		search.onewayTv.setTextAppearance(search.getApplicationContext(), R.style.viewpagerTitleStyle);
	}
}
