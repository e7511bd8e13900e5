package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Document expiry button of TicketAddPassenger: a picker that starts at the current expiry date
 * (or today) and allows no earlier day than today. The pick is kept in expiration and shown on the
 * button as MM/dd/yyyy.
 */
class ExpiryDatePickerOpener implements View.OnClickListener {

    final TicketAddPassenger passenger;

    ExpiryDatePickerOpener(TicketAddPassenger passenger) {
        this.passenger = passenger;
    }

    @Override
    public void onClick(View v) {
        Calendar start = Calendar.getInstance();
        if (passenger.expiration != null) {
            start.setTime(passenger.expiration);
        }
        DatePickerDialog dialog = new DatePickerDialog(passenger, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, monthOfYear, dayOfMonth);
                passenger.expiration = picked.getTime();
                passenger.expirationButton.setText(new SimpleDateFormat("MM/dd/yyyy").format(passenger.expiration));
            }
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        // Now minus one second keeps today selectable and blocks earlier dates.
        dialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis() - 1000);
        dialog.show();
    }
}
