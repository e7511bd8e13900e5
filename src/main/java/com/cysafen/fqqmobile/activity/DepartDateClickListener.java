/*
 * Opens a date picker set one week after the search's departure date. The chosen date goes to
 * DepartDateSetListener, which turns the search into a round trip and reloads the flights.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

// picks a return date, starting from the departure date
class DepartDateClickListener implements View.OnClickListener {

    final TicketSearchList outer;

    DepartDateClickListener(TicketSearchList outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        // The calendar starts at the current time, so if the departure date fails to parse, the
        // picker opens on today with no week added.
        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat format = new SimpleDateFormat(
                    "MM/dd/yyyy");
            // departureDate must use the MM/dd/yyyy form.
            calendar.setTime(format
                    .parse(this.outer.searchParams.departureDate));
            // 在原始日期上加7天
            calendar.add(Calendar.DATE, 7);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog expects.
        new DatePickerDialog(this.outer, new DepartDateSetListener(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
