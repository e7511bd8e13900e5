/*
 * Formats the date picked in the departure dialog as yyyy-MM-dd, shows it in black in the screen's
 * departure view and marks the departure date as chosen.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.widget.DatePicker;

/**
 * The date set listener for date input.
 *
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final DateClickListener parent;

    DateSetListener(DateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
                          int dayOfMonth) {
        String month = "";
        // monthOfYear is zero-based, so 2 becomes "03", and any value below 10 gains a leading
        // zero; the day is padded the same way, so 7 becomes "07".
        month += monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1)
                : (monthOfYear + 1);
        String day = "";
        day += dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth;
        parent.info.departView.setText(year + "-" + month + "-" + day);
        parent.info.departView.setTextColor(Color.BLACK);
        parent.info.departDateSelected = true;
    }
}
