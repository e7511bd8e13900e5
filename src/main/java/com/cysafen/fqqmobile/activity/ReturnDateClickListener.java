/*
 * Opens a date picker for the return date and hands the choice to ReturnDateSetListener, which
 * reaches the list screen through this listener.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 当用户点击返程日期后的响应事件.
 */
class ReturnDateClickListener implements View.OnClickListener{

	final TicketSearchList list;
	
	ReturnDateClickListener(TicketSearchList list) {
		this.list = list;
	}

	@Override
	public void onClick(View arg0) {
		// The picker opens at searchParams.departureDate, the same field the departure picker uses.
		list.returnCalendar = list.returnCalendar == null ? Calendar.getInstance() : list.returnCalendar;
		// The returnCalendar is kept on the list screen and reused; when the text does not parse
		// as MM/dd/yyyy the picker shows its last value, or today the first time.
		try {
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
			Date requestDate = sdf.parse(list.searchParams.departureDate);
			list.returnCalendar.setTime(requestDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		DatePickerDialog dialog = new DatePickerDialog(list, new ReturnDateSetListener(this), 
				list.returnCalendar.get(Calendar.YEAR),
				list.returnCalendar.get(Calendar.MONTH), 
				list.returnCalendar.get(Calendar.DAY_OF_MONTH));
		dialog.show();
	}
}
