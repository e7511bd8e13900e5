/*
 * Moves the search date one day back and reloads flights.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * “前一天”点击响应.
 */
class PreviousDayClickListener implements View.OnClickListener{

	final TicketSearchList list;
	
	PreviousDayClickListener(TicketSearchList list) {
		this.list = list;
	}

	@Override
	public void onClick(View arg0) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(list.searchParams.departureDate));
		// Subtracting a day rolls month and year back, so 01/01 of a year becomes 12/31 of the
		// year before; the result is rewritten as MM/dd/yyyy.
		cal.add(Calendar.DATE, -1);
		list.searchParams.departureDate = String.format("%02d/%02d/%4d", cal.get(Calendar.MONTH) + 1,
				cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.YEAR));
		list.loadFlights(true);
	}
}
