/*
 * Applies the picked return date to the list screen's returnCalendar, marks the search as round
 * trip and reloads flights.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 当用户选择返程日期后的响应事件.
 */
class ReturnDateSetListener implements DatePickerDialog.OnDateSetListener{

	final ReturnDateClickListener returnDateClick;
	
	ReturnDateSetListener(ReturnDateClickListener returnDateClick) {
		this.returnDateClick = returnDateClick;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The picked date is written back to searchParams.departureDate, so it replaces the search date.
		returnDateClick.list.returnCalendar.set(Calendar.YEAR, year);
		// Setting year, month and day on the reused calendar leaves its time of day as it was.
		returnDateClick.list.returnCalendar.set(Calendar.MONTH, monthOfYear);
		returnDateClick.list.returnCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		returnDateClick.list.searchParams.tripType = "roundtrip";
		// The text is built from returnCalendar after the three sets, with month + 1 for
		// Calendar's 0-based months, giving MM/dd/yyyy.
		returnDateClick.list.searchParams.departureDate = String.format("%02d/%02d/%4d",
				returnDateClick.list.returnCalendar.get(Calendar.MONTH) + 1,
				returnDateClick.list.returnCalendar.get(Calendar.DAY_OF_MONTH),
				returnDateClick.list.returnCalendar.get(Calendar.YEAR));
		returnDateClick.list.loadFlights(true);
	}
}
