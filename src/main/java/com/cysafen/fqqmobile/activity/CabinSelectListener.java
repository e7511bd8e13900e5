/*
 * Copies the cabin value picked in the select dialog, unchecked, into the search form's cabin
 * text.
 */
package com.cysafen.fqqmobile.activity;

import com.cysafen.fqqmobile.view.SelectDialog;

/**
 * 选择舱位响应.
 */
class CabinSelectListener implements SelectDialog.SelectListener{
	
	final TicketSearch search;
	
	CabinSelectListener(TicketSearch search) {
		this.search = search;
	}

	@Override
	public void onItemSelected(String value) {
		search.ticketSearchLayout.setCabinTv(value);
	}
}
