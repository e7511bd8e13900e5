/*
 * Sorts tickets and rowData in place with the list screen's and the adapter's time comparators,
 * then shows the full ticket list, replacing any quick-filter view.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import java.util.Collections;

import app.adapter.ResultAdapter;

/**
 * “按照时间排序”点击响应.
 */
class SortByTimeClickListener2 implements View.OnClickListener{

	final TicketSearchList list;

	SortByTimeClickListener2(TicketSearchList list) {
		this.list = list;
	}

	@Override
	public void onClick(View arg0) {
		list.needReload = false;
		list.hasPending = false;
		Collections.sort(list.tickets, TicketSearchList.TIME_COMPARATOR);
		Collections.sort(list.rowData, ResultAdapter.TIME_COMPARATOR);
		list.showFlights(list.tickets);
	}
}
