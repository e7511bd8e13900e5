/*
 * Writes the birth date picked in the dialog into the form as year-month-day text and marks the
 * birthday valid for later input checks.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.widget.DatePicker;

class BirthDateSetListener implements DatePickerDialog.OnDateSetListener {

    final BirthDatePickerListener birthClick;

    BirthDateSetListener(BirthDatePickerListener birthClick) {
        this.birthClick = birthClick;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // DatePicker months count from zero, so month 0 becomes "01" and day 5 becomes "05".
        String monthStr = String.format("%02d", month + 1);
        String dayStr = String.format("%02d", day);
        birthClick.info.birthTv.setText(year + "-" + monthStr + "-" + dayStr);
        birthClick.info.birthTv.setTextColor(Color.BLACK);
        birthClick.info.birthdayValid = true;
    }
}
