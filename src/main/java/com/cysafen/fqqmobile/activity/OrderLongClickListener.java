/*
 * Turns a long press into an optional reminder. The departure time is parsed first, and the
 * confirmation dialog is shown only if that succeeds; the dialog is built on the list's shared
 * dialogBuilder. The service intent comes from the list and is reused for every reminder, with its
 * calendar extra overwritten each time.
 */
package com.cysafen.fqqmobile.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cysafen.android.FqqService;
import com.cysafen.fqqmobile.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import flight.Order2;

/**
 * Long press on an order of SettingOrderList: offers a flight reminder and, when accepted, starts
 * FqqService with the departure time of the order's first flight ("MM/dd/yyyy HH:mm") as the
 * Calendar extra the service reads.
 */
class OrderLongClickListener implements AdapterView.OnItemLongClickListener {

	final SettingOrderList list;
	private final Intent serviceIntent;

	OrderLongClickListener(SettingOrderList list, Intent serviceIntent) {
		this.list = list;
		this.serviceIntent = serviceIntent;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The footer row has no order.
		if (list.orders == null || position >= list.orders.size()) {
			// Returning false leaves the press unconsumed.
			return false;
		}
		Order2 order = list.orders.get(position);
		// SimpleDateFormat and Calendar both use the default zone here, so the parsed wall-clock
		// time is read in the device's time zone.
		final Calendar departure = Calendar.getInstance();
		try {
			// Takes the first segment of the first itinerary. An order with no itineraries or no
			// segments throws here and, like a time that cannot be parsed, shows no dialog.
			departure.setTime(new SimpleDateFormat("MM/dd/yyyy HH:mm")
					.parse(order.fare.itineraries.get(0).segments.get(0).departureTime));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		list.dialogBuilder.setTitle(list.getString(R.string.remind))
				.setMessage(list.getString(R.string.remind_flight))
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// departure is final so the dialog's listener can capture it, and the
						// extra is written only when OK is pressed.
						serviceIntent.putExtra(FqqService.calendarKey, departure);
						list.startService(serviceIntent);
					}
				})
				.setNegativeButton(R.string.cancel, null)
				.show();
		return true;
	}
}
