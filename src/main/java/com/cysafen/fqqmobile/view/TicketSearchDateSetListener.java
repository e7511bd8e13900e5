/*
 * Writes the date picked in the search dialog into the layout's return year, month, day and week
 * views, and stores it as text in fromDateText.
 */
package com.cysafen.fqqmobile.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.cysafen.fqqmobile.R;

import app.util.DateUtil;

class TicketSearchDateSetListener implements DatePickerDialog.OnDateSetListener
{
	final TicketSearchDateClickListener dateClickListener;
	
	TicketSearchDateSetListener( TicketSearchDateClickListener queryheaderdateclicklistener )
	{
		dateClickListener = queryheaderdateclicklistener;
	}
	
	@Override
	public void onDateSet( DatePicker datepicker, int year, int month, int day )
	{
		dateClickListener.layout.returnYearTv.setText( String.valueOf( year ) );
		// Picker months are zero-based, so index 0 shows as 1 followed by the localized month
		// string.
		dateClickListener.layout.returnMonthTv.setText( String.valueOf( month + 1 ) + dateClickListener.layout.context.getString( R.string.month ) );
		dateClickListener.layout.returnDayTv.setText( String.valueOf( day ) );
		// No zero padding is added: month 9 and day 7 are stored as year-10-7.
		dateClickListener.layout.fromDateText = String.valueOf( year ) + "-" + ( month + 1 ) + "-" + day;
		dateClickListener.layout.returnWeekTv.setText( DateUtil.relativeDayLabelFromText( dateClickListener.layout.fromDateText ) );
	}
}
