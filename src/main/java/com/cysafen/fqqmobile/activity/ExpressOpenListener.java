package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

/**
 * Edit button of the ticket delivery row in TicketBooking: opens TicketExpress filled with the
 * current invoice title and address; the result comes back under REQUEST_EXPRESSAGE.
 */
class ExpressOpenListener implements View.OnClickListener {

	final TicketBooking booking;

	ExpressOpenListener(TicketBooking booking) {
		this.booking = booking;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(booking, TicketExpress.class);
		if (booking.expressage != null) {
			intent.putExtra("EXPRESSAGEDATA", booking.expressage);
		}
		booking.startActivityForResult(intent, TicketBooking.REQUEST_EXPRESSAGE);
	}
}
