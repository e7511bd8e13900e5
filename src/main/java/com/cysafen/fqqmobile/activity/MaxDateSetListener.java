/*
 * Writes the picked birthday into the screen's birth view as yyyy-MM-dd in black text and marks
 * the birthday as chosen.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.widget.DatePicker;

/**
 * The date set listener for birthday input.
 */
class MaxDateSetListener implements DatePickerDialog.OnDateSetListener {
    final MaxDateClickListener parent;

    MaxDateSetListener(MaxDateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
                          int dayOfMonth) {
        String month = "";
        // The month arrives zero-based, so 8 becomes "09", and a day of 5 becomes "05"; values of
        // 10 and up are used as they are.
        month += monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1)
                : (monthOfYear + 1);
        String day = "";
        day += dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth;
        parent.info.birthView.setText(year + "-" + month + "-" + day);
        parent.info.birthView.setTextColor(Color.BLACK);
        parent.info.birthdaySelected = true;
    }
}
