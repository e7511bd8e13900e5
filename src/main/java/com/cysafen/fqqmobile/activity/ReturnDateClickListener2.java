/*
 * Opens a date picker on the current return date and passes the choice to ReturnDateSetListener2.
 * The picker's start date is kept in the activity's tempCalendar, which the set listener also
 * updates, so the two classes share it.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

class ReturnDateClickListener2 implements View.OnClickListener {

    final TicketSearchList outer;

    ReturnDateClickListener2(TicketSearchList outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        // tempCalendar is created on first use and reused afterwards.
        this.outer.tempCalendar = this.outer.tempCalendar == null ? Calendar
                .getInstance() : this.outer.tempCalendar;
        try {
            SimpleDateFormat format = new SimpleDateFormat(
                    "MM/dd/yyyy");
            // 默认选中当前的返程日期
            this.outer.tempCalendar
                    .setTime(format.parse(this.outer.searchParams.returnDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        new DatePickerDialog(this.outer, new ReturnDateSetListener2(this),
                this.outer.tempCalendar.get(Calendar.YEAR),
                this.outer.tempCalendar.get(Calendar.MONTH),
                this.outer.tempCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
