/*
 * Opens a date picker for the certificate validity date on the passenger form and blocks earlier
 * days. The picked date goes to DepartureDateSetListener.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

class DepartureDatePickerListener implements View.OnClickListener {

    final MallOrderInputInfo info;

    DepartureDatePickerListener(MallOrderInputInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Opens at today, the earliest date allowed.
        Calendar today = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                info.context,
                new DepartureDateSetListener(this),
                today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = datePickerDialog.getDatePicker();
        // The lower bound is one second before the current time, so today stays selectable while
        // every earlier day is blocked.
        datePicker.setMinDate(Calendar.getInstance().getTimeInMillis() - 1000);
        datePickerDialog.show();
    }
}
