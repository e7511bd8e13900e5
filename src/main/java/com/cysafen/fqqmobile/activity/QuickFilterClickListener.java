/*
 * Builds a four-row quick view of the current tickets in one pass: the cheapest, the shortest
 * trip, the earliest departure and the latest departure, in that fixed order. The picks replace
 * sortedTickets and are shown in place of the full list, and then the result adapter is refreshed.
 * The same ticket can fill more than one row, and an empty tickets list leaves all four picks
 * null.
 */
package com.cysafen.fqqmobile.activity;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Date;

import flight.Routing2;

/**
 * 筛选点击快速筛选机票响应.
 */
class QuickFilterClickListener implements View.OnClickListener{
	
	final TicketSearchList list;
	
	QuickFilterClickListener(TicketSearchList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		list.needReload = true;
		list.hasPending = false;
		list.sortedTickets = new ArrayList<>();
		Routing2 minPriceTicket = null;
		Routing2 minTimeTicket = null;
		Routing2 earliestTimeTicket = null;
		Routing2 latestTimeTicket = null;
		for (Routing2 r : list.tickets) {
			// minimum price
			if (minPriceTicket == null) {
				minPriceTicket = r;
			} else if (r.price + r.tax < minPriceTicket.price + minPriceTicket.tax) {
				minPriceTicket = r;
			}

			// minimum Time
			if (minTimeTicket == null) {
				minTimeTicket = r;
			} else {
				Date startHead = new Date(minTimeTicket.journeys.get(0).segments.get(0).departureTime);
				Date startTail = new Date(minTimeTicket.journeys.get(r.journeys.size() - 1).segments.get(minTimeTicket.journeys.get(minTimeTicket.journeys.size() - 1).segments.size() - 1).arrivalTime);
				long startDuration = startTail.getTime() - startHead.getTime();

				// Trip length runs from the first segment's departure in the first journey to the
				// last segment's arrival in the last journey, with the time strings read by new
				// Date(String).
				Date endHead = new Date(r.journeys.get(0).segments.get(0).departureTime);
				Date endTail = new Date(r.journeys.get(r.journeys.size() - 1).segments.get(r.journeys.get(r.journeys.size() - 1).segments.size() - 1).arrivalTime);
				long endDuration = endTail.getTime() - endHead.getTime();

				if (endDuration < startDuration) {
					Log.i("departure", r.journeys.get(r.journeys.size() - 1).segments.get(r.journeys.get(r.journeys.size() - 1).segments.size() - 1).departureTime);
					Log.i("arrival", r.journeys.get(r.journeys.size() - 1).segments.get(r.journeys.get(r.journeys.size() - 1).segments.size() - 1).arrivalTime);
					minTimeTicket = r;
				}
			}

			// earliest time
			if (earliestTimeTicket == null) {
				earliestTimeTicket = r;
			} else {
				Date startTime = new Date(earliestTimeTicket.journeys.get(0).segments.get(0).departureTime);
				Date endTime = new Date(r.journeys.get(0).segments.get(0).departureTime);
				// Strict before and after keep the first ticket met when departure times tie.
				if (endTime.before(startTime)) {
					earliestTimeTicket = r;
				}
			}
			// latest time
			if (latestTimeTicket == null) {
				latestTimeTicket = r;
			} else {
				Date startTime = new Date(latestTimeTicket.journeys.get(0).segments.get(0).departureTime);
				Date endTime = new Date(r.journeys.get(0).segments.get(0).departureTime);
				if (endTime.after(startTime)) {
					latestTimeTicket = r;
				}
			}
		}
		list.sortedTickets.add(minPriceTicket);
		list.sortedTickets.add(minTimeTicket);
		list.sortedTickets.add(earliestTimeTicket);
		list.sortedTickets.add(latestTimeTicket);
		list.showFlights(list.sortedTickets);
		list.resultAdapter.refresh();
	}
}
