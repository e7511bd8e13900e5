package com.cysafen.fqqmobile.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cysafen.fqqmobile.R;

/**
 * Main-thread handler of TicketBooking. MSG_TIMEOUT (from BookingRunnable, arg1 the request
 * number) ends a booking request that is still pending: the waiting dialog closes and the order may
 * be submitted again.
 */
class BookingHandler extends Handler {

	static final int MSG_TIMEOUT = 1;

	final TicketBooking booking;

	BookingHandler(TicketBooking booking) {
		this.booking = booking;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == MSG_TIMEOUT && booking.orderSubmitting && msg.arg1 == booking.pendingCount) {
			booking.orderSubmitting = false;
			if (booking.loadingDialog4 != null) {
				booking.loadingDialog4.dismiss();
			}
			Toast.makeText(booking, booking.getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
		}
	}
}
