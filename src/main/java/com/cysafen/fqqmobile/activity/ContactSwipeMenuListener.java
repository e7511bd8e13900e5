/*
 * Handles taps on a contact row's swipe menu. Index 0 opens the contact editor and index 1 deletes
 * the contact from the database and from the list.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;

import com.cysafen.android.animation.SwipeMenu;
import com.cysafen.android.animation.SwipeMenuListView;

import model.ContactInfo;

class ContactSwipeMenuListener
implements SwipeMenuListView.OnMenuItemClickListener {
	final TicketSelectContact outer;
	
	ContactSwipeMenuListener(TicketSelectContact outer) {
		this.outer = outer;
	}

	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu,
			int index) {
		switch (index) {
		default:
			return false;
		case 0:
			Intent intent = new Intent();
			intent.setClass(this.outer.context, TicketAddContact.class);
			// The contact is reloaded by id so the editor gets the stored record. When the
			// database has none, the editor opens without the "edt_contacts" extra.
			int contactId = this.outer.passengers.get(position).getId();

			ContactInfo contact = this.outer.passengerDb
					.getFavoriteById(contactId);
			if (contact != null) {
				intent.putExtra("edt_contacts", contact);
			}
			this.outer.startActivityForResult(intent, 2);
			return false;
		case 1:
			// The contact is removed from the database first, then from the in-memory list, and
			// the adapter is then refreshed so the row disappears.
			if (position >= 0) {
				this.outer.passengerDb
						.deleteFavorite(this.outer.passengers.get(position));
				this.outer.passengers.remove(position);
				this.outer.passengerAdapter.notifyDataSetChanged();
			}
		}
		return false;
	}

}
