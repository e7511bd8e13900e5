/*
 * Moves the search date one day forward and reloads flights.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * “后一天”点击响应.
 */
class NextDayClickListener implements View.OnClickListener{

	final TicketSearchList list;

	NextDayClickListener(TicketSearchList list) {
		this.list = list;
	}

	@Override
	public void onClick(View arg0) {
		Calendar cal = Calendar.getInstance();
		// new Date(String) reads the MM/dd/yyyy text as month/day/year; Calendar.add rolls month
		// and year over, so 12/31 of a year becomes 01/01 of the next.
		cal.setTime(new Date(list.searchParams.departureDate));
		cal.add(Calendar.DATE, 1);
		list.searchParams.departureDate = String.format("%02d/%02d/%4d", cal.get(Calendar.MONTH) + 1,
				cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.YEAR));
		list.loadFlights(true);
	}
}
