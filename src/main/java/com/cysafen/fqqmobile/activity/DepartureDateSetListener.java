/*
 * Shows the picked date in the certificate validity field as zero-padded year-month-day text. It
 * also sets validityValid, the flag the form checks before saving.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.widget.DatePicker;

class DepartureDateSetListener implements DatePickerDialog.OnDateSetListener {

    final DepartureDatePickerListener departureClick;

    DepartureDateSetListener(DepartureDatePickerListener departureClick) {
        this.departureClick = departureClick;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Adds one because DatePicker months run from 0 to 11, so month 11 and day 3 give "12" and
        // "03".
        String monthStr = String.format("%02d", month + 1);
        String dayStr = String.format("%02d", day);
        departureClick.info.certValidTv.setText(year + "-" + monthStr + "-" + dayStr);
        departureClick.info.certValidTv.setTextColor(Color.BLACK);
        departureClick.info.validityValid = true;
    }
}
