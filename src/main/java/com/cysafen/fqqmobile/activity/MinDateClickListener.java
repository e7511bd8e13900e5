/*
 * Opens a date picker for the certificate validity field of the submit-info screen, starting on
 * today and passing the choice to MinDateSetListener.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * The click listener for certificate expire date input.
 *
 */
class MinDateClickListener implements View.OnClickListener {
    final BlowSubmitInfo info;

    MinDateClickListener(BlowSubmitInfo BlowSubmitInfo) {
        this.info = BlowSubmitInfo;
    }

    @Override
    public void onClick(View v) {
        Date date = new Date();
        DatePickerDialog datePicker = new DatePickerDialog(
                info.context, new MinDateSetListener(this),
                date.getYear() + 1900, date.getMonth(), date.getDate());
        // Past dates are blocked; the minimum sits one second before now, so today can still be
        // picked.
        datePicker.getDatePicker().setMinDate(
                Calendar.getInstance().getTimeInMillis() - 1000);
        datePicker.show();
    }
}
