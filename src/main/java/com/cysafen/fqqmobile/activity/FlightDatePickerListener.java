/*
 * Opens a date picker on the selected date and passes the user's choice to FlightDateSetListener.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.view.View;

// 日期选择的监听器
class FlightDatePickerListener implements View.OnClickListener {
    final Flight flight;

    FlightDatePickerListener(Flight flight) {
        this.flight = flight;
    }

    @Override
    public void onClick(View v) {
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH.
        DatePickerDialog mDatePicker = new DatePickerDialog(this.flight.context, new FlightDateSetListener(this), this.flight.selectedDate.get(1), this.flight.selectedDate.get(2), this.flight.selectedDate.get(5));
        // The allowed range runs from the calendar's time minus 172800000 ms (2 × 86400000, two
        // days) to plus 259200000 ms (three days).
        mDatePicker.getDatePicker().setMinDate(this.flight.calendar.getTimeInMillis() - 172800000);
        mDatePicker.getDatePicker().setMaxDate(this.flight.calendar.getTimeInMillis() + 259200000);
        mDatePicker.show();
    }
}
