/*
 * Opens the add-passenger screen from the passenger picker, started for a result with request code
 * 1 so the new entry comes back to that activity's onActivityResult.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

class AddPassengerClickListener implements android.view.View.OnClickListener {

	final TicketSelectPassenger passenger;
	
	AddPassengerClickListener(TicketSelectPassenger ticketselectpassenger) {
        passenger = ticketselectpassenger;
    }
	
	@Override
	public void onClick (View view) {
    	Intent i = new Intent(passenger.getApplicationContext(), TicketAddPassenger.class);
    	passenger.startActivityForResult(i, 1);
    }
}
