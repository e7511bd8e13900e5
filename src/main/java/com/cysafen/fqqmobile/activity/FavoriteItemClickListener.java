package com.cysafen.fqqmobile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.LoadingDialog2;
import com.loopj.android.http.AsyncHttpClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import flight.SearchParams;
import model.CollectItem;

/**
 * Tap on a favourite in SettingMyOrder: searches the saved route and date again (verify key, then
 * the results, see FavoriteKeyHandler and OrdersResponseHandler) to book the same flight. A saved
 * departure date in the past cannot be searched and is only reported.
 */
class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

	final SettingMyOrder.MyOrderLoader owner;

	FavoriteItemClickListener(SettingMyOrder.MyOrderLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SettingMyOrder activity = owner.activity;
		CollectItem trip = activity.trips.get(position);
		activity.selectedTrip = trip;
		try {
			Calendar departure = Calendar.getInstance();
			departure.setTime(new SimpleDateFormat("MM/dd/yyyy").parse(trip.getDepartureDate()));
			// The saved day itself may still be searched; only earlier days are past.
			departure.add(Calendar.DATE, 1);
			if (Calendar.getInstance().after(departure)) {
				Toast.makeText(activity.getApplicationContext(), R.string.select_date, Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		Bundle params = new Bundle();
		if (trip.getSegmentCount() > 1) {
			params.putString("type", "roundtrip");
			params.putString("returnDate", trip.getReturnDate());
		} else {
			params.putString("type", "oneway");
		}
		params.putString("departureAirport", trip.getDepartureAirportCode());
		params.putString("destinationAirport", trip.getArrivalAirportCode());
		params.putString("departureDate", trip.getDepartureDate());
		params.putInt("adults", 1);
		params.putInt("children", 0);
		if (trip.getCabin() != null && trip.getCabin().length() > 0) {
			params.putString("cabin", trip.getCabin());
		}
		activity.query = new SearchParams(params);

		activity.loadingDialog = LoadingDialog2.createLoadingDialog(activity);
		activity.loadingDialog.setLoadingMessage(activity.getString(R.string.are_loaded_for_you));
		activity.loadingDialog.showLoading();
		activity.client = new AsyncHttpClient();
		activity.client.get(activity.verifyUrl(), activity.searchHandler);
	}
}
