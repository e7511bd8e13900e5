package com.cysafen.fqqmobile.activity;

import android.widget.Toast;

import com.cysafen.fqqmobile.R;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Reply of TicketBooking's order post: an order number under "po" opens the payment page with it;
 * otherwise the reply's "message" (or a network error) is shown. Either way the request is over,
 * so the order may be submitted again.
 */
class BookingSubmitHandler extends JsonHttpResponseHandler {

	final TicketBooking booking;

	BookingSubmitHandler(TicketBooking booking) {
		this.booking = booking;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		String po = response == null ? "" : response.optString("po");
		if (po.length() > 0) {
			booking.orderCode = po;
			booking.openPayPage();
		} else {
			String message = response == null ? "" : response.optString("message");
			Toast.makeText(booking, message.length() > 0 ? message : booking.getString(R.string.connection_failed),
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		showError();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		showError();
	}

	private void showError() {
		Toast.makeText(booking, booking.getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinish() {
		booking.orderSubmitting = false;
		// A newer request number makes a watchdog for this one do nothing.
		booking.pendingCount++;
		if (booking.loadingDialog4 != null) {
			booking.loadingDialog4.dismiss();
		}
	}
}
