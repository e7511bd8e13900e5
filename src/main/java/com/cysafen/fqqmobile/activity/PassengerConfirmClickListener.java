/*
 * Returns the picked passengers to the calling screen. It collects the passenger of every selected
 * item in list order, puts the list in the result intent and closes the picker with RESULT_OK.
 */
package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PassengerConfirmClickListener implements android.view.View.OnClickListener {

	final TicketSelectPassenger passenger;
	
	PassengerConfirmClickListener(TicketSelectPassenger ticketselectpassenger) {
        passenger = ticketselectpassenger;
    }
	
	@Override
	@SuppressWarnings({"rawtypes", "unchecked"})
	public void onClick (View view) {
		List result = new ArrayList();
		for (int i = 0; i < passenger.passengerItems.size(); i++) {
			if (passenger.passengerItems.get(i).selected) {
				result.add(passenger.passengerItems.get(i).passenger);
			}
		}
		Intent i = new Intent();
		// The cast works because ArrayList is serializable, but each passenger inside must be
		// serializable too for the extra to be written.
		i.putExtra("data", (Serializable)result);
		// The selected passengers go back under the "data" extra.
		passenger.setResult(Activity.RESULT_OK, i);
		passenger.finish();
	}
}
