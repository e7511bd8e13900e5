/*
 * Records touch-down coordinates in static fields on TicketBooking, so every instance shares them
 * and they hold the last press anywhere in that scroll view.
 */
package com.cysafen.fqqmobile.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of TicketBooking's scroll view: keeps where the last touch went down in
 * TicketBooking.x and TicketBooking.y. It never consumes the event, so scrolling is unchanged.
 */
class SwipeTouchListener implements View.OnTouchListener {

	final TicketBooking booking;

	SwipeTouchListener(TicketBooking booking) {
		this.booking = booking;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN is recorded. getX and getY are relative to the touched view, not to the
		// screen.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			TicketBooking.x = event.getX();
			TicketBooking.y = event.getY();
		}
		return false;
	}
}
