/*
 * Opens a date picker preset to today. Once a date is confirmed, it writes that date into
 * info.validityDateText, turns the text black and sets info.validityDateSet. The listener only
 * touches those BlowInputInfo fields, and the picker's minimum date is the only limit applied
 * here.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * The click listener for the certificate validity date in the old winner info page
 * (BlowInputInfo): picks a date from today on and writes it as yyyy-MM-dd.
 */
class ValidityDateClickListener implements View.OnClickListener {
    final BlowInputInfo info;

    ValidityDateClickListener(BlowInputInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // A new Calendar is taken on each click, so both the preset and the minimum follow the
        // current day and time.
        Calendar today = Calendar.getInstance();
        DatePickerDialog datePicker = new DatePickerDialog(info.context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear counts from 0; 2024, 4, 5 reads "2024-05-05".
                        String month = monthOfYear + 1 < 10 ? "0" + (monthOfYear + 1) : String.valueOf(monthOfYear + 1);
                        // The day is padded the same way as the month: 7 becomes "07", while 15
                        // stays "15".
                        String day = dayOfMonth < 10 ? "0" + dayOfMonth : String.valueOf(dayOfMonth);
                        info.validityDateText.setText(year + "-" + month + "-" + day);
                        info.validityDateText.setTextColor(Color.BLACK);
                        // Checked by validateInput before submitting.
                        info.validityDateSet = true;
                    }
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        // Now minus one second keeps today selectable and blocks earlier dates.
        datePicker.getDatePicker().setMinDate(today.getTimeInMillis() - 1000);
        datePicker.show();
    }
}
