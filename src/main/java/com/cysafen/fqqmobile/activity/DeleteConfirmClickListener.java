package com.cysafen.fqqmobile.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.cysafen.fqqmobile.R;

/**
 * Delete button of a passenger row in TicketBooking: asks first, then removes the row (and with
 * it the passenger) and recalculates the price.
 */
class DeleteConfirmClickListener implements View.OnClickListener {

	final TicketBooking booking;
	private final AlertDialog.Builder builder;
	private final View row;

	DeleteConfirmClickListener(TicketBooking booking, AlertDialog.Builder builder, View row) {
		this.booking = booking;
		this.builder = builder;
		this.row = row;
	}

	@Override
	public void onClick(View v) {
		builder.setTitle(booking.getString(R.string.prompt))
				.setMessage(booking.getString(R.string.delete))
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						booking.new PassengerRemover(row);
					}
				})
				.setNegativeButton(R.string.cancel, null)
				.show();
	}
}
