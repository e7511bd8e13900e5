/*
 * Opens a date picker for the birthday field of the submit-info screen, starting on today and
 * passing the choice to MaxDateSetListener.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * The click listener for birthday input.
 *
 */
class MaxDateClickListener implements View.OnClickListener {
    final BlowSubmitInfo info;

    MaxDateClickListener(BlowSubmitInfo BlowSubmitInfo) {
        this.info = BlowSubmitInfo;
    }

    @Override
    public void onClick(View v) {
        Date date = new Date();
        DatePickerDialog datePicker = new DatePickerDialog(
                info.context, new MaxDateSetListener(this),
                date.getYear() + 1900, date.getMonth(), date.getDate());
        // Future dates are blocked; the maximum sits one second before now, so today remains
        // selectable.
        datePicker.getDatePicker().setMaxDate(
                Calendar.getInstance().getTimeInMillis() - 1000);
        datePicker.show();
    }
}
