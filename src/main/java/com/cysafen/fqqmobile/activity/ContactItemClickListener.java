package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import model.ContactInfo;

/**
 * Returns the tapped contact to the caller and closes this screen.
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {
	
	final TicketSelectContact outer;

	ContactItemClickListener(TicketSelectContact paramPassengersTW) {
		this.outer = paramPassengersTW;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {

		// Reads through the adapter, so the position must be valid for what the adapter currently
		// shows.
		ContactInfo contact = (ContactInfo) this.outer.passengerList.getAdapter().getItem(paramInt);
		Intent localIntent = new Intent();
		localIntent.putExtra("contact", contact);
		// -1 is Activity.RESULT_OK.
		this.outer.setResult(-1, localIntent);
		this.outer.finish();
	}
}
