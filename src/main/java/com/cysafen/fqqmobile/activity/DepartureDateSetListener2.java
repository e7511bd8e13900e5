/*
 * Stores the picked departure date in the list screen's calendar and search parameters, then
 * reloads flights.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * 当用户选择出发日期后的响应事件.
 */
class DepartureDateSetListener2 implements DatePickerDialog.OnDateSetListener{

	final DepartureDateClickListener dateClick;
	
	DepartureDateSetListener2(DepartureDateClickListener dateClick) {
		this.dateClick = dateClick;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,  
			int dayOfMonth) {
		dateClick.list.departureCalendar.set(Calendar.YEAR, year);
		dateClick.list.departureCalendar.set(Calendar.MONTH, monthOfYear);
		dateClick.list.departureCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		// DatePicker months start at 0, hence the + 1: month index 2 and day 7 give "03/07/" then
		// the year, the MM/dd/yyyy form the click listener parses back.
		dateClick.list.searchParams.departureDate = String.format("%02d/%02d/%4d", monthOfYear + 1, dayOfMonth, year);
		dateClick.list.loadFlights(true);
	}
}
