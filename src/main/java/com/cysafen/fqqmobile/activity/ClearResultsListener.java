package com.cysafen.fqqmobile.activity;

import android.view.View;

/**
 * Delete button of the ticket delivery row in TicketBooking: drops the delivery address and
 * invoice title, so the order is booked without a receipt.
 */
class ClearResultsListener implements View.OnClickListener {

	final TicketBooking booking;

	ClearResultsListener(TicketBooking booking) {
		this.booking = booking;
	}

	@Override
	public void onClick(View v) {
		if (booking.expressageInfoLayout != null) {
			booking.expressageInfoLayout.removeAllViews();
		}
		booking.expressage = null;
	}
}
