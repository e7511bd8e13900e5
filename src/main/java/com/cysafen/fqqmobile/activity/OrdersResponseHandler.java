/*
 * Parses the search reply into owner.orders, replacing any earlier results, and then scans them in
 * order for the favourite held in owner.selectedTrip. The scan stops at the first match, so when
 * several routings match, the earliest one in the reply wins. Matching is split into a routing
 * check, for one or two journeys, and a journey check that compares each journey's first segment
 * and its arrival airport. The loading dialog is dismissed on both the match and the no-match
 * paths, while errors go through owner.showNetworkError.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.widget.Toast;

import com.cysafen.fqqmobile.R;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

import flight.Routing2;
import model.CollectItem;

/**
 * Results of SettingMyOrder's search ({airTicketListResponse:{routings}}): the first routing whose
 * journeys match the selected favourite (airports, airline code and flight number of each way's
 * first flight) opens TicketBooking; without a match the favourite's flight is reported as not
 * found.
 */
class OrdersResponseHandler extends JsonHttpResponseHandler {

	final SettingMyOrder owner;

	OrdersResponseHandler(SettingMyOrder owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// A null reply, a missing airTicketListResponse and a missing routings array are all shown
		// as a network error, not as "no flight".
		JSONObject list = response == null ? null : response.optJSONObject("airTicketListResponse");
		if (list == null || list.optJSONArray("routings") == null) {
			owner.showNetworkError();
			return;
		}
		// orders is replaced before matching, so it holds the whole result even when no routing
		// matches.
		owner.orders = Routing2.parseRoutings(list);
		// selectedTrip is read only now, when the reply arrives, so changing it while a search is
		// running changes what gets matched.
		CollectItem trip = owner.selectedTrip;
		for (Routing2 routing : owner.orders) {
			if (matches(routing, trip)) {
				owner.loadingDialog.dismiss();
				Intent intent = new Intent(owner.getApplicationContext(), TicketBooking.class);
				intent.putExtra("rout", routing);
				owner.startActivity(intent);
				return;
			}
		}
		owner.loadingDialog.dismiss();
		Toast.makeText(owner.getApplicationContext(), R.string.no_flight_info, Toast.LENGTH_SHORT).show();
	}

	private static boolean matches(Routing2 routing, CollectItem trip) {
		// A routing without journeys can never match.
		if (routing.journeys == null || routing.journeys.isEmpty()) {
			return false;
		}
		if (!journeyMatches(routing.journeys.get(0), trip.getDepartureAirportCode(), trip.getArrivalAirportCode(),
				trip.getAirlineCode(), trip.getFlightNumber())) {
			return false;
		}
		// A favourite with more than one segment is treated as a round trip, and the routing then
		// needs a second journey that matches the return fields. A one-segment favourite ignores
		// any later journeys.
		if (trip.getSegmentCount() > 1) {
			return routing.journeys.size() > 1
					&& journeyMatches(routing.journeys.get(1), trip.getReturnDepartureAirportCode(),
							trip.getReturnArrivalAirportCode(), trip.getReturnAirlineCode(), trip.getReturnFlightNumber());
		}
		return true;
	}

	/**
	 * All four fields are compared without regard to case. The departure airport, airline and
	 * flight number come from the first segment, while the arrival comes from
	 * Routing2.Journey.getArrivalAirportCode rather than from that segment.
	 */
	private static boolean journeyMatches(Routing2.Journey journey, String from, String to, String airline, String number) {
		if (journey.segments2 == null || journey.segments2.isEmpty()) {
			return false;
		}
		Routing2.RoutingSegment first = journey.segments2.get(0);
		// equalsIgnoreCase is called on the routing's values, so those have to be non-null. A null
		// favourite value just fails to match.
		return first.departureAirportCode.equalsIgnoreCase(from)
				&& Routing2.Journey.getArrivalAirportCode(journey).equalsIgnoreCase(to)
				&& first.airlineCode.equalsIgnoreCase(airline)
				&& first.flightNumber.equalsIgnoreCase(number);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		owner.showNetworkError();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		owner.showNetworkError();
	}
}
