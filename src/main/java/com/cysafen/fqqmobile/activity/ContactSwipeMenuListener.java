package com.cysafen.fqqmobile.activity;

import android.content.Intent;

import com.cysafen.android.animation.SwipeMenu;
import com.cysafen.android.animation.SwipeMenuListView;

import model.ContactInfo;

/**
 * Handles swipe buttons: index 0 edits the contact with request 2, and index 1 deletes it.
 */
class ContactSwipeMenuListener
implements SwipeMenuListView.OnMenuItemClickListener {
	final TicketSelectContact outer;
	
	ContactSwipeMenuListener(TicketSelectContact paramPassengersTW) {
		this.outer = paramPassengersTW;
	}

	@Override
	public boolean onMenuItemClick(int paramInt1, SwipeMenu paramSwipeMenu,
			int paramInt2) {
		switch (paramInt2) {
		default:
			return false;
		case 0:
			Intent localIntent = new Intent();
			localIntent.setClass(this.outer.context, TicketAddContact.class);
			// The contact is reloaded from the database by id; if it is gone, the edit screen
			// opens with no extra.
			int i = this.outer.passengers.get(paramInt1).getId();

			ContactInfo localPassenger = this.outer.passengerDb
					.getFavoriteById(i);
			if (localPassenger != null) {
				localIntent.putExtra("edt_contacts", localPassenger);
			}
			this.outer.startActivityForResult(localIntent, 2);
			return false;
		case 1:
			// Deletes from the database first, then from the in-memory list, then refreshes the
			// adapter, keeping all three aligned.
			if (paramInt1 >= 0) {
				this.outer.passengerDb
						.deleteFavorite(this.outer.passengers.get(paramInt1));
				this.outer.passengers.remove(paramInt1);
				this.outer.passengerAdapter.notifyDataSetChanged();
			}
		}
		return false;
	}

}
