/*
 * Writes the picked validity date into the screen's validity view as yyyy-MM-dd in black text and
 * sets validDateSelected.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.widget.DatePicker;

/**
 * The date set listener for date expire input.
 *
 */
class MinDateSetListener implements DatePickerDialog.OnDateSetListener {
    final MinDateClickListener parent;

    MinDateSetListener(MinDateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
                          int dayOfMonth) {
        String month = "";
        // monthOfYear is zero-based: 0 becomes "01" and 11 becomes "12"; days under 10 also gain a
        // leading zero.
        month += monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1)
                : (monthOfYear + 1);
        String day = "";
        day += dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth;
        parent.info.validityView.setText(year + "-" + month + "-" + day);
        parent.info.validityView.setTextColor(Color.BLACK);
        parent.info.validDateSelected = true;
    }
}
