/*
 * Binds one passenger row to the booking page's editor. The row is captured at construction, so
 * the editor knows which row to replace.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

/**
 * Edit button of a passenger row in TicketBooking: opens TicketAddPassenger on the row's
 * passenger; the edited passenger replaces the row's when it comes back.
 */
class ItemAddClickListener implements View.OnClickListener {

	final TicketBooking booking;
	private final View row;

	ItemAddClickListener(TicketBooking booking, View row) {
		this.booking = booking;
		this.row = row;
	}

	@Override
	public void onClick(View v) {
		// The editor instance is not stored; constructing it is the whole action.
		booking.new PassengerEditor(row);
	}
}
