/*
 * Opens a date picker seeded from the form's stored birthday and hands the chosen date to
 * BirthDateSetListener, which writes it back to the form.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

class BirthDatePickerListener implements View.OnClickListener {

    final MallOrderInputInfo info;

    BirthDatePickerListener(MallOrderInputInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {

        // The dialog starts at the date held in info.birthday, not at today.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                info.context,
                new BirthDateSetListener(this),
                info.birthday.get(Calendar.YEAR),
                info.birthday.get(Calendar.MONTH),
                info.birthday.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = datePickerDialog.getDatePicker();
        // The upper bound is one second before now, so days after today cannot be picked.
        datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis() - 1000);
        datePickerDialog.show();
    }
}
