/*
 * Finds the saved order among the flight search results and opens booking for it. The response is
 * parsed into Routing2 items. Each item is compared, ignoring case, with the saved order's
 * first-journey airports, flight number and airline code, and also its return journey when the
 * item has one. The first match is turned into a SparseArray of display values holding a nested
 * list of journeys and legs, which is passed to TicketBooking along with the routing. If nothing
 * matches, a toast says there is no flight info. A request failure goes to the screen's
 * onLoadFinished.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.util.SparseArray;
import android.widget.Toast;

import com.cysafen.fqqmobile.R;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import flight.Routing2;

class SettingCollectFlightHandler extends JsonHttpResponseHandler
{
    final SettingCollect owner;
    
    SettingCollectFlightHandler(final SettingCollect collect)
    {
        this.owner = collect;
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject json)
	{
		if (json.has("airTicketListResponse"))
		{
			try
			{
				JSONObject flightJson = json.getJSONObject("airTicketListResponse");
				// This replaces the screen's items list, and the loop below reads it by index.
				owner.items = Routing2.parseRoutings(flightJson);
				// The results hold every flight of the route; look for the saved one among them
				for (int suitable = 0; suitable < owner.items.size(); suitable++)
				{
					// stops is the index of the last segment. A nonstop journey gives 0 and a
					// two-leg journey gives 1, and the arrival fields come from that segment.
					int stops = owner.items.get(suitable).journeys.get(0).segments2.size() - 1;
					
					String departureAirportName = owner.items.get(suitable).journeys.get(0).segments2.get(0).departureAirportName;
					String departureAirportCode = owner.items.get(suitable).journeys.get(0).segments2.get(0).departureAirportCode;
					String arrivalAirportName = owner.items.get(suitable).journeys.get(0).segments2.get(stops).arrivalAirportName;
					String arrivalAirportCode = owner.items.get(suitable).journeys.get(0).segments2.get(stops).arrivalAirportCode;
					String flightNumber = owner.items.get(suitable).journeys.get(0).segments2.get(0).flightNumber;
					String aircraftModel = owner.items.get(suitable).journeys.get(0).segments2.get(0).airlineCode;
					// Starts true so that a one-way result is decided by the outbound check alone.
					boolean isEqual2 = true;
					
					// A round trip only matches when the return journey matches the saved order too
					if (owner.items.get(suitable).journeys.size() > 1)
					{
						String departureAirportCode_Return = owner.items.get(suitable).journeys.get(1).segments2.get(0).departureAirportCode;
						String arrivalAirportCode_Return = owner.items.get(suitable).journeys.get(1).segments2
								.get(owner.items.get(suitable).journeys.get(1).segments2.size() - 1).arrivalAirportCode;
						String flightNumber_Return = owner.items.get(suitable).journeys.get(1).segments2.get(0).flightNumber;
						String aircraftModel_Return = owner.items.get(suitable).journeys.get(1).segments2.get(0).airlineCode;
						if ((departureAirportCode_Return.equalsIgnoreCase(owner.order
								.getReturnDepartureAirportCode()))
								&& (arrivalAirportCode_Return.equalsIgnoreCase(owner.order
										.getReturnArrivalAirportCode()))
								&& (flightNumber_Return.equalsIgnoreCase(owner.order
										.getReturnFlightNumber()))
								&& (aircraftModel_Return.equalsIgnoreCase(owner.order
										.getReturnAirlineCode())))
						{
							isEqual2 = true;
						} else
						{
							isEqual2 = false;
						}
					}
					// Departure and arrival must match by both airport name and code.
					if (isEqual2 && departureAirportName
							.equalsIgnoreCase(owner.order.getDepartureAirportName())
							&& departureAirportCode.equalsIgnoreCase(owner.order
									.getDepartureAirportCode())
							&& arrivalAirportName.equalsIgnoreCase(owner.order
									.getArrivalAirportName())
							&& arrivalAirportCode.equalsIgnoreCase(owner.order
									.getArrivalAirportCode())
							&& flightNumber.equalsIgnoreCase(owner.order.getFlightNumber())
							&& aircraftModel.equalsIgnoreCase(owner.order.getAirlineCode()))
					{
						Routing2 item = owner.items.get(suitable);
						
						// A fresh cache is built for each match. Only slot 12 leaves this method,
						// as the TRIP_DATA extra; the other slots stay on the screen's cache.
						owner.cache = new SparseArray();
						owner.cache.put(2, new StringBuilder(String.valueOf(item.mainAirlineCode))
								.append(" ").append(item.journeys.get(0).segments2.get(0).airlineName)
								.toString());
						owner.cache.put(11, false);
						// The total is rounded up to a whole number. For example, price 100.2 plus
						// tax 30.5 is 130.7, which is stored as "131".
						owner.cache.put(10, String.valueOf((int) Math.ceil(item.price + item.tax)));
						owner.cache.put(23, item.journeys.get(0).segments2.get(0).departureTime);
						// Slot 30 takes the first departure of the last journey, which for a
						// one-way item is the same value as slot 23.
						owner.cache.put(30,
								item.journeys.get(item.journeys.size() - 1).segments2.get(0).departureTime);
						// Unlike slot 10, this uses basePrice and is stored unrounded as a number.
						owner.cache.put(24, item.basePrice + item.tax);
						owner.cache.put(26, item.journeys.get(0).segments2.size());
						// Relies on owner.query, which SearchResultItemClickListener sets before
						// the search starts.
						owner.cache.put(31, owner.query.cabin);
						
						List trip = new ArrayList();
						int rounds = item.journeys.size();
						for (int i = 0; i < rounds; i++)
						{
							SparseArray flight = new SparseArray();
							Routing2.Journey roundTrip = item.journeys.get(i);
							
							// substring(11) drops an 11-character date prefix such as yyyy-MM-dd
							// plus a space, leaving the time of day.
							flight.put(3, roundTrip.segments2.get(0).departureTime.substring(11));
							flight.put(5, Routing2.Journey.getArrivalTime(roundTrip));
							if (roundTrip.segments2.size() > 1)
							{
								// The stop text is the stop label followed by tripTime minus
								// duration, formatted as hours and minutes.
								flight.put(4, new StringBuilder(String.valueOf(owner
										.getString(R.string.stop)))
										.append(app.util.AppUtils.formatHoursMinutes(roundTrip.tripTime
												- roundTrip.duration)).toString());
							} else
							{
								flight.put(4, owner.getString(R.string.no_stop));
							}
							flight.put(6, owner.getStatusIcon(roundTrip));
							flight.put(7, roundTrip.segments2.get(0).departureAirportName);
							flight.put(27, roundTrip.segments2.get(0).departureAirportCode);
							flight.put(8, Routing2.Journey.getArrivalAirportName(roundTrip));
							flight.put(28, Routing2.Journey.getArrivalAirportCode(roundTrip));
							flight.put(9, Routing2.Journey.getStopoverText(roundTrip));
							// Journey labels and their int pairs are added only when the item has
							// more than one journey. The first journey gets the outbound label and
							// every later one the return label.
							if (rounds > 1)
							{
								if (i == 0)
								{
									flight.put(13, owner.getString(R.string.to_process));
									flight.put(14, new int[] { -476416, -1819 });
								} else
								{
									flight.put(13, owner.getString(R.string.return_trip));
									flight.put(14, new int[] { -12729103, -1312514 });
								}
							}
							List sections = new ArrayList();
							int legs = roundTrip.segments2.size();
							for (int k = 0; k < legs; k++)
							{
								SparseArray leg = new SparseArray();
								Routing2.RoutingSegment seg = roundTrip.segments2.get(k);
								leg.put(16, new StringBuilder(String.valueOf(seg.airlineName)).append("  ")
										.append(seg.airlineCode).append(seg.flightNumber).toString());
								leg.put(17, new StringBuilder(String
										.valueOf(Routing2.RoutingSegment
												.formatDate(seg.departureTime))).append("   ").append(seg.departureAirportName)
										.toString());
								leg.put(18,
										new StringBuilder(String.valueOf(owner
												.getString(R.string.flying_about)))
												.append(app.util.AppUtils.formatHours(seg.flightDuration))
												.toString());
								leg.put(19, new StringBuilder(String
										.valueOf(Routing2.RoutingSegment
												.formatDate(seg.arrivalTime))).append("   ").append(seg.arrivalAirportName)
										.toString());
								leg.put(20, seg.planeType);
								leg.put(25, new StringBuilder(String.valueOf(seg.airlineCode)).append(seg.flightNumber)
										.toString());
								leg.put(29, seg.airlineName);
								// The first leg has no layover, so slot 22 is filled only from the
								// second leg on.
								if (k > 0)
								{
									// Layover between the previous arrival and this departure
									int millis;
									try
									{
										// If the time strings cannot be parsed, the layover falls
										// back to 0 instead of aborting the whole trip.
										millis = app.util.AppUtils.millisBetween(
												roundTrip.segments2.get(k - 1).arrivalTime, seg.departureTime);
									} catch (Exception e)
									{
										e.printStackTrace();
										millis = 0;
									}
									// Milliseconds are turned into whole minutes before
									// formatting. For example, 5400000 ms is 90 minutes.
									leg.put(22, app.util.AppUtils.formatHoursMinutes(millis / 60000));
								}
								sections.add(leg);
							}
							flight.put(15, sections);
							trip.add(flight);
						}
						owner.cache.put(12, trip);
						Intent bookIntent = new Intent(owner.getApplicationContext(),
								TicketBooking.class);
						bookIntent.putExtra("TRIP_DATA", (Serializable) owner.cache.get(12));
						bookIntent.putExtra("rout", item);
						
						// The dialog is dismissed before booking starts, and the break keeps later
						// matching results from opening a second booking.
						owner.loadingDialog.dismiss();
						owner.startActivity(bookIntent);
						break;
					} else if (suitable == owner.items.size() - 1)
					{
						Toast.makeText(owner.getApplicationContext(), R.string.no_flight_info,
								Toast.LENGTH_SHORT).show();
						owner.loadingDialog.dismiss();
					}
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		// onLoadFinished is the screen's common end-of-load step, also called by
		// SettingCollectKeyHandler.
		owner.onLoadFinished();
	}
    
    /**
     * Overridden with an empty body, so nothing extra runs when the request ends.
     */
    @Override
	public void onFinish() {
    }
}
