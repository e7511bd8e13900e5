/*
 * Takes the picked return date, makes the search a round trip and reloads the flights.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DepartDateSetListener implements DatePickerDialog.OnDateSetListener {

    final DepartDateClickListener outer;

    DepartDateSetListener(DepartDateClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onDateSet(DatePicker view, int year,
                          int month, int dayOfMonth) {
        this.outer.outer.searchParams.tripType = "roundtrip";

        // The picker's month is zero-based, so 1 is added. Picking month 0, day 5 gives "01/05/"
        // followed by the year, the MM/dd/yyyy form that DepartDateClickListener parses.
        this.outer.outer.searchParams.returnDate = String.format("%02d/%02d/%4d",
                Integer.valueOf(month + 1),
                Integer.valueOf(dayOfMonth),
                Integer.valueOf(year));

        this.outer.outer.loadFlights(true);
    }
}
