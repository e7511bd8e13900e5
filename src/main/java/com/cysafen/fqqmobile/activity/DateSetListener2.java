/*
 * Date picker callback that stores the chosen date on the ticket list, then refreshes the header
 * and reloads results.
 */
package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener2 implements DatePickerDialog.OnDateSetListener {

    final DateClickListener2 dialogOwner;

    DateSetListener2(DateClickListener2 dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void onDateSet(DatePicker view, int y, int m, int d) {
        // DatePicker months are zero-based, so index 0 becomes "01"; %4d pads the year with
        // spaces, not zeros.
        dialogOwner.ticketList.departureDate = String.format("%4d-%02d-%02d", y, m + 1, d);
        dialogOwner.ticketList.updateDateHeader();
        dialogOwner.ticketList.loadRoutings();
    }
}
