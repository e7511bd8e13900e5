package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.view.View;

import app.util.DateUtil;

import java.util.Calendar;

/**
 * Opens a date picker on the current departure date (yyyy-MM-dd); the picked date is applied by
 * DateSetListener2. Days before today cannot be picked.
 */
class DateClickListener2 implements View.OnClickListener {

    final TicketList ticketList;

    DateClickListener2(TicketList ticketList) {
        this.ticketList = ticketList;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        // An unreadable departure date leaves the picker on today.
        if (ticketList.departureDate != null) {
            calendar.setTimeInMillis(DateUtil.parseDateToMillis(ticketList.departureDate));
        }
        DatePickerDialog dialog = new DatePickerDialog(ticketList,
                new DateSetListener2(this),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }
}
