/*
 * Stores the picked return date in the shared tempCalendar, switches the search to a round trip
 * with that return date and reloads the flights.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class ReturnDateSetListener2 implements DatePickerDialog.OnDateSetListener {

    final ReturnDateClickListener2 outer;

    ReturnDateSetListener2(ReturnDateClickListener2 outer) {
        this.outer = outer;
    }

    @Override
    public void onDateSet(DatePicker view, int year,
                          int month, int dayOfMonth) {
        // Keeping the date in tempCalendar lets the next picker open on it when the search's
        // returnDate does not parse.
        this.outer.outer.tempCalendar.set(Calendar.YEAR, year);
        this.outer.outer.tempCalendar.set(Calendar.MONTH, month);
        this.outer.outer.tempCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        this.outer.outer.searchParams.tripType = "roundtrip";

        // MONTH is zero-based, so 1 is added. Picking month 11, day 3 gives "12/03/" followed by
        // the year, the MM/dd/yyyy form that ReturnDateClickListener2 parses.
        this.outer.outer.searchParams.returnDate = String.format("%02d/%02d/%4d",
                Integer.valueOf(this.outer.outer.tempCalendar
                        .get(Calendar.MONTH) + 1), Integer
                        .valueOf(this.outer.outer.tempCalendar
                                .get(Calendar.DAY_OF_MONTH)), Integer
                        .valueOf(this.outer.outer.tempCalendar
                                .get(Calendar.YEAR)));

        this.outer.outer.loadFlights(true);
    }
}
