/*
 * Copies the date chosen in a picker dialog into the layout's year, month, day and week views, and
 * stores it as year-month-day text.
 */
package com.cysafen.fqqmobile.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.util.DateUtil;
import app.util.OrderFormatter;

class BlowDateSetListener implements DatePickerDialog.OnDateSetListener
{
	final TicketDatePickerListener pickerListener;
	
	BlowDateSetListener( TicketDatePickerListener querypickerlistener )
    {
		pickerListener=querypickerlistener;
	}
	
	@Override
	public void onDateSet( DatePicker datepicker, int year, int month, int day )
	{
		pickerListener.layout.fromYearTv.setText( String.valueOf( year ) );
		pickerListener.layout.fromMonthTv.setText( OrderFormatter.monthName( month + 1 ) );
		pickerListener.layout.fromDayTv.setText( String.valueOf( day ) );
		// Picker months are zero-based, so month 2 and day 5 are stored as year-3-5, with no zero
		// padding; the week label is then derived from this text.
		pickerListener.layout.returnDateText = String.valueOf( year ) + "-" + ( month + 1 ) + "-" + day;
		pickerListener.layout.fromWeekTv.setText( DateUtil.relativeDayLabelFromText( pickerListener.layout.returnDateText ) );
	}
}
