package com.cysafen.fqqmobile.activity;

/**
 * Watchdog of a booking request in TicketBooking: when run, it hands the number of the request it
 * was started for to the screen's handler, which gives up on that request if it is still pending.
 */
class BookingRunnable implements Runnable {

	final TicketBooking booking;

	BookingRunnable(TicketBooking booking) {
		this.booking = booking;
	}

	@Override
	public void run() {
		booking.handler.sendMessage(booking.handler.obtainMessage(BookingHandler.MSG_TIMEOUT, booking.pendingCount, 0));
	}
}
