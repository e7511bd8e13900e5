package com.cysafen.fqqmobile.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Birth date button of TicketAddPassenger: a picker that starts at the current birthday (or
 * today) and allows no later day than today. The pick is kept in birthday and shown on the button
 * as MM/dd/yyyy, the form the passenger is saved with.
 */
class BirthDatePickerOpener implements View.OnClickListener {

    final TicketAddPassenger passenger;

    BirthDatePickerOpener(TicketAddPassenger passenger) {
        this.passenger = passenger;
    }

    @Override
    public void onClick(View v) {
        Calendar start = Calendar.getInstance();
        if (passenger.birthday != null) {
            start.setTime(passenger.birthday);
        }
        DatePickerDialog dialog = new DatePickerDialog(passenger, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, monthOfYear, dayOfMonth);
                passenger.birthday = picked.getTime();
                passenger.birthdayButton.setText(new SimpleDateFormat("MM/dd/yyyy").format(passenger.birthday));
            }
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        // Now minus one second keeps today selectable and blocks later dates.
        dialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis() - 1000);
        dialog.show();
    }
}
