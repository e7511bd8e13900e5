/*
 * Sorts tickets and rowData in place with the list screen's and the adapter's price comparators,
 * then shows the full ticket list, replacing any quick-filter view.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import java.util.Collections;

import app.adapter.ResultAdapter;

/**
 * “按照价格排序”点击响应.
 */
class SortByPriceClickListener2 implements View.OnClickListener{

	final TicketSearchList list;
	
	SortByPriceClickListener2(TicketSearchList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		list.needReload = false;
    	list.hasPending = false;
    	Collections.sort(list.tickets, TicketSearchList.PRICE_COMPARATOR);
		Collections.sort(list.rowData, ResultAdapter.PRICE_COMPARATOR);
		list.showFlights(list.tickets);
	}
}
