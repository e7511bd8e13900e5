package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

// picks a return date, starting from the departure date
class DepartDateClickListener implements View.OnClickListener {

    /**
     * Despite the class name, the date picked here is stored as the return date.
     */
    final TicketSearchList outer;

    DepartDateClickListener(TicketSearchList paramAvailableFlightsTW) {
        this.outer = paramAvailableFlightsTW;
    }

    @Override
    public void onClick(View paramView) {
        // A fresh calendar each time, so this picker never carries state from an earlier pick.
        Calendar localCalendar = Calendar.getInstance();
        try {
            SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
                    "MM/dd/yyyy");
            localCalendar.setTime(localSimpleDateFormat
                    .parse(this.outer.searchParams.departureDate));
            // 在原始日期上加7天
            localCalendar.add(Calendar.DATE, 7);
        } catch (ParseException localParseException) {
            // On a parse failure the calendar stays at today without the 7-day offset, because the
            // add is skipped.
            localParseException.printStackTrace();
        }
        new DatePickerDialog(this.outer, new DepartDateSetListener(this),
                localCalendar.get(Calendar.YEAR),
                localCalendar.get(Calendar.MONTH),
                localCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
