/*
 * Opens the list screen's filter popup, passing it the clicked view.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

/**
 * 筛选点击弹出筛选框.
 */
class FilterViewClickListener implements View.OnClickListener{
	
	final TicketSearchList list;
	
	FilterViewClickListener(TicketSearchList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		list.showPopup(v);
	}
}
