/*
 * Opens a date picker preset to returnCalendar's year, month and day, with dates before
 * tomorrowMillis disabled. A BlowDateSetListener built from this listener handles the chosen date.
 * Calendar.MONTH is zero-based, which matches what DatePickerDialog expects.
 */
package com.cysafen.fqqmobile.view;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class TicketDatePickerListener implements View.OnClickListener
{
	final TicketSearchLayout	layout;

	TicketDatePickerListener(TicketSearchLayout ticketSearchLayout)
	{
		layout = ticketSearchLayout;
	}

	@Override
	public void onClick(View v)
	{
		DatePickerDialog dialog = new DatePickerDialog(layout.context, new BlowDateSetListener(this),
				layout.returnCalendar.get(Calendar.YEAR), layout.returnCalendar
						.get(Calendar.MONTH), layout.returnCalendar.get(Calendar.DAY_OF_MONTH));
		dialog.getDatePicker().setMinDate(layout.tomorrowMillis);
		dialog.show();
	}
}
