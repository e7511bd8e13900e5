/*
 * Sends the tapped contact back to the activity that opened the contact picker, then closes the
 * picker.
 */
package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.ContactInfo;

class ContactItemClickListener implements AdapterView.OnItemClickListener {
	
	final TicketSelectContact outer;

	ContactItemClickListener(TicketSelectContact activity) {
		this.outer = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {

		// The item is read from the list's adapter at the tapped position, so it is the contact
		// shown in that row.
		ContactInfo contact = (ContactInfo) this.outer.passengerList.getAdapter().getItem(position);
		Intent intent = new Intent();
		intent.putExtra("contact", contact);
		// The contact goes back with RESULT_OK under the "contact" extra, and finish() delivers
		// it.
		this.outer.setResult(Activity.RESULT_OK, intent);
		this.outer.finish();
	}
}
