/*
 * Opens a date picker for the departure field of the submit-info screen, starting on today's date
 * and handing the chosen date to a DateSetListener that writes it back into that screen.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * The click listener for date input function in blow submit info page.
 *
 */
class DateClickListener implements View.OnClickListener {
    final BlowSubmitInfo info;

    DateClickListener(BlowSubmitInfo BlowSubmitInfo) {
        this.info = BlowSubmitInfo;
    }

    @Override
    public void onClick(View v) {
        Date date = new Date();
        DatePickerDialog datePicker = new DatePickerDialog(
                info.context, new DateSetListener(this),
                date.getYear() + 1900, date.getMonth(), date.getDate());
        // Dates before today are blocked; the minimum sits one second before now, so today itself
        // stays selectable.
        datePicker.getDatePicker().setMinDate(
                Calendar.getInstance().getTimeInMillis() - 1000);
        datePicker.show();
    }
}
