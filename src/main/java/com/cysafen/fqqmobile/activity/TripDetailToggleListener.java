/*
 * Fills booking.detailsInsertLayout with flight details taken from booking.route, and opens or
 * closes the panel through booking.toggleDetailsPanel. The booking's detailsCollapsed flag picks
 * the branch. While it is false, a click only toggles the panel. While it is true, every journey
 * is inflated as a row with its segments nested inside, then the panel is toggled and the flag
 * cleared. The rows are built anew on every opening.
 */
package com.cysafen.fqqmobile.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;

import app.util.AppUtils;
import flight.Routing2;

/**
 * "Flight details" text of TicketBooking: while the details are closed it fills detailsInsertLayout
 * with one row per journey and its segments and slides them in; while open it closes them again
 * (toggleDetailsPanel clears the rows).
 */
class TripDetailToggleListener implements View.OnClickListener {

	final TicketBooking booking;

	TripDetailToggleListener(TicketBooking booking) {
		this.booking = booking;
	}

	@Override
	public void onClick(View v) {
		// With the panel open, the click only closes it and leaves detailsCollapsed unchanged.
		if (!booking.detailsCollapsed) {
			booking.toggleDetailsPanel();
			return;
		}
		int journeyCount = booking.route.journeys.size();
		for (int i = 0; i < journeyCount; i++) {
			Routing2.Journey journey = booking.route.journeys.get(i);
			// Inflated with no parent, so the XML root's layout params are dropped; the row is
			// attached with addView further down.
			View tripRoot = booking.getLayoutInflater().inflate(R.layout.search_trip_dtl, null);
			LinearLayout tripLayout = (LinearLayout) tripRoot.findViewById(R.id.ly_trip_dtl);
			ImageView tripIcon = (ImageView) tripRoot.findViewById(R.id.iv_trip_number);
			LinearLayout segmentContainer = (LinearLayout) tripRoot.findViewById(R.id.ll_seg_group);
			tripLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			// The go and back icons only mark the journeys of a round trip.
			if (journeyCount > 1) {
				tripIcon.setImageResource(i == 0 ? R.drawable.go : R.drawable.back);
			}
			booking.detailsInsertLayout.addView(tripRoot);
			// Segments go into this journey's own ll_seg_group, not directly into
			// detailsInsertLayout.
			for (int j = 0; j < journey.segments2.size(); j++) {
				Routing2.RoutingSegment seg = journey.segments2.get(j);
				View segRoot = booking.getLayoutInflater().inflate(R.layout.search_seg_dtl, null);
				((TextView) segRoot.findViewById(R.id.flightnumber)).setText(seg.airlineName + "  " + seg.flightNo);
				((TextView) segRoot.findViewById(R.id.tv_dtl_departure_time)).setText(seg.departureTime + "    " + seg.departureAirportName);
				((TextView) segRoot.findViewById(R.id.tv_dtl_flight_time)).setText(booking.getString(R.string.flying_about) + AppUtils.formatHours(seg.duration));
				((TextView) segRoot.findViewById(R.id.tv_dtl_arrival_time)).setText(seg.arrivalTime + "    " + seg.arrivalAirportName);
				View stayField = segRoot.findViewById(R.id.ll_stay_field);
				// Only the second and later segments of a journey show the stay row. With three
				// segments, the second and third show the layover at their departure city.
				if (j > 0) {
					// layover between the previous arrival and this departure, in minutes
					int layover = AppUtils.millisBetween(journey.segments2.get(j - 1).arrivalTime, seg.departureTime) / (1000 * 60);
					((TextView) segRoot.findViewById(R.id.tv_stay_city)).setText(seg.departureCity);
					((TextView) segRoot.findViewById(R.id.tv_stay_duration)).setText(AppUtils.formatHoursMinutes(layover));
					((ImageView) segRoot.findViewById(R.id.iv_stay_icon)).setImageResource(R.drawable.stay);
					stayField.setVisibility(View.VISIBLE);
				} else {
					stayField.setVisibility(View.GONE);
				}
				segmentContainer.addView(segRoot);
			}
		}
		// The panel is toggled first and the flag cleared after, so the next click takes the
		// closing branch.
		booking.toggleDetailsPanel();
		booking.detailsCollapsed = false;
	}
}
