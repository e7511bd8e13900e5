/*
 * Opens the add-contact screen when the view is tapped and waits for its result under request code
 * 1.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

class AddContactClickListener implements View.OnClickListener {

	final TicketSelectContact outer;

	AddContactClickListener(TicketSelectContact outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(
				this.outer.getApplicationContext(),
				TicketAddContact.class);
		// ContactSwipeMenuListener uses request code 2 when it opens the same screen to edit a
		// contact.
		this.outer.startActivityForResult(intent, 1);
	}
}
