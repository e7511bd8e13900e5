/*
 * Validation, storage and the activity result happen in that order on one click. The form's own
 * methods do the checking and building, and this listener decides between updating and adding in
 * PassengerDao.
 */
package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cysafen.db.PassengerDao;

import model.Passenger;

/**
 * Finish button of TicketAddPassenger: shows the first form problem, or keeps the passenger in
 * the local list (PassengerDao, unless one of the same name is there) and returns it under
 * "passenger". An edited passenger keeps its stored id, so its row is updated instead.
 */
class PassengerConfirmListener implements View.OnClickListener {

    final TicketAddPassenger passenger;

    PassengerConfirmListener(TicketAddPassenger passenger) {
        this.passenger = passenger;
    }

    @Override
    public void onClick(View v) {
        // validateForm returns null when the form is fine and otherwise the message to show.
        // Nothing is stored for a bad form.
        String message = passenger.validateForm();
        if (message != null) {
            Toast.makeText(passenger, message, Toast.LENGTH_SHORT).show();
            return;
        }
        Passenger result = passenger.buildPassenger();
        PassengerDao dao = new PassengerDao(passenger);
        // passenger.passenger is the passenger being edited. An id of 0 is treated as not yet
        // stored, so that passenger is added like a new one.
        if (passenger.passenger != null && passenger.passenger.id != 0) {
            // Copying the id onto the newly built object lets updateTag find the stored row.
            result.id = passenger.passenger.id;
            dao.updateTag(result);
        } else {
            dao.addTagIfAbsent(result);
        }
        Intent data = new Intent();
        data.putExtra(TicketAddPassenger.EXTRA_PASSENGER, result);
        passenger.setResult(Activity.RESULT_OK, data);
        passenger.finish();
    }
}
