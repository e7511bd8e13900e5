/*
 * Opens a date picker preset to the list screen's current departure date; the choice goes to
 * DepartureDateSetListener2, which reaches the list screen through this listener's list field.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 当用户点击出发日期后的响应事件.
 */
class DepartureDateClickListener implements View.OnClickListener{

	final TicketSearchList list;
	
	DepartureDateClickListener(TicketSearchList list) {
		this.list = list;
	}

	@Override
	public void onClick(View arg0) {
		// The calendar is kept on the list screen and reused, so after a failed parse the picker
		// shows the last date set, or today on first use.
		list.departureCalendar = list.departureCalendar == null ? Calendar.getInstance() : list.departureCalendar;
		try {
			// searchParams.departureDate must be MM/dd/yyyy, e.g. "03/07/2016"; otherwise the parse fails
			// and is only logged.
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
			Date requestDate = sdf.parse(list.searchParams.departureDate);
			list.departureCalendar.setTime(requestDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		DatePickerDialog dialog = new DatePickerDialog(list, 
				new DepartureDateSetListener2(this), 
				list.departureCalendar.get(Calendar.YEAR),
				list.departureCalendar.get(Calendar.MONTH), 
				list.departureCalendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}
}
