/*
 * A dialog button handler for TicketAddPassenger that reports a cancelled result, so the caller's
 * onActivityResult gets RESULT_CANCELED and no data.
 */
package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Give up editing" confirmed in TicketAddPassenger: closes the form without a passenger.
 */
class PassengerCancelListener implements DialogInterface.OnClickListener {

    final TicketAddPassenger passenger;

    PassengerCancelListener(TicketAddPassenger passenger) {
        this.passenger = passenger;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        passenger.setResult(Activity.RESULT_CANCELED);
        passenger.finish();
    }
}
