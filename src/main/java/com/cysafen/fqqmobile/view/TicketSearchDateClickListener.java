/*
 * On tap, opens a date picker preset to the layout's departCalendar year, month and day; the
 * chosen date goes to TicketSearchDateSetListener.
 */
package com.cysafen.fqqmobile.view;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class TicketSearchDateClickListener implements android.view.View.OnClickListener
{
	final TicketSearchLayout layout;
	
	TicketSearchDateClickListener( TicketSearchLayout queryheader )
    {
		layout=queryheader;
	}
	
	@Override
	public void onClick( View view )
	{
		DatePickerDialog dialog = new DatePickerDialog( layout.context, new TicketSearchDateSetListener( this ), layout.departCalendar.get( Calendar.YEAR ), layout.departCalendar.get( Calendar.MONTH ), layout.departCalendar.get( Calendar.DAY_OF_MONTH ) );
		// Days before tomorrowMillis are disabled, so the earliest selectable date is the one that
		// value falls on.
		dialog.getDatePicker().setMinDate( layout.tomorrowMillis );
		dialog.show();
	}
}
