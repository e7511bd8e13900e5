/*
 * Switches the search form to one-way and restyles the two trip tabs: the one-way tab gets the
 * selected text style on a white button, the round-trip tab the plain style on a gray one.
 * RoundTripClickListener applies the mirror image, so a style change belongs in both.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import com.cysafen.fqqmobile.R;

/**
 * 选择单程响应.
 */
class OneWayClickListener implements View.OnClickListener{
	
	final TicketSearch search;
	
	OneWayClickListener(TicketSearch search) {
		this.search = search;
	}

	@Override
	public void onClick(View v) {
		search.ticketSearchLayout.setOneWayOrRound(true);
		search.onewayTv.setTextAppearance(search.getApplicationContext(), R.style.viewpagerTitleSelectedStyle);
		search.onewayTv.setBackgroundDrawable(search.getResources().getDrawable(R.drawable.round_button_white));
		search.roundTripTv.setBackgroundDrawable(search.getResources().getDrawable(R.drawable.round_button_gray_topconner));
		search.roundTripTv.setTextAppearance(search.getApplicationContext(), R.style.viewpagerTitleStyle);
	}
}
