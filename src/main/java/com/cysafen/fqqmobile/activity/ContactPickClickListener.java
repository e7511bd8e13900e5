package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

import model.ContactInfo;

/**
 * Edit button of the contact row in TicketBooking: opens TicketAddContact on the contact kept in
 * the button's tag; the edited contact comes back under REQUEST_EDIT_CONTACT.
 */
class ContactPickClickListener implements View.OnClickListener {

	final TicketBooking booking;

	ContactPickClickListener(TicketBooking booking) {
		this.booking = booking;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(booking, TicketAddContact.class);
		intent.putExtra(TicketAddContact.EXTRA_CONTACTS, (ContactInfo) v.getTag());
		booking.startActivityForResult(intent, TicketBooking.REQUEST_EDIT_CONTACT);
	}
}
