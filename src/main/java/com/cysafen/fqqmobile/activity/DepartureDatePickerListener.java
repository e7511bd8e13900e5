package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Shows a date picker for certificate validity, limited to today or later.
 */
class DepartureDatePickerListener implements View.OnClickListener {

    final MallOrderInputInfo info;

    DepartureDatePickerListener(MallOrderInputInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                info.context,
                new DepartureDateSetListener(this),
                0, 0, 0);
        DatePicker datePicker = datePickerDialog.getDatePicker();
        // Subtracting one second keeps today selectable despite millisecond timing.
        datePicker.setMinDate(Calendar.getInstance().getTimeInMillis() - 1000);
        datePickerDialog.show();
    }
}
