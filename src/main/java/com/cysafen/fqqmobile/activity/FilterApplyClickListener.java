/*
 * Applies the filter popup's choices to the loaded tickets. A ticket is kept when its first
 * departure, and for round trips its return departure, fall inside the chosen time windows, and
 * when its transfer count, departure airport, arrival airport and airline match the order. A null
 * setting lets every ticket pass. The kept tickets go into allTickets and are shown, with a toast
 * when none match, and then the popup is dismissed.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;
import android.widget.Toast;

import com.cysafen.fqqmobile.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import flight.Routing2;

class FilterApplyClickListener implements View.OnClickListener {

    final TicketSearchList outer;

    FilterApplyClickListener(TicketSearchList list) {
        this.outer = list;
    }

    @Override
    public void onClick(View v) {
        // With needReload false and hasPending true, taps on rows read from allTickets instead of
        // sortedTickets or tickets.
        this.outer.needReload = false;
        this.outer.hasPending = true;
        // The list is rebuilt on each apply, so earlier filter results are dropped.
        this.outer.allTickets = new ArrayList();

        try {
            for (int i = 0; i < this.outer.tickets.size(); i++) {
                // Departure times are strings in MM/dd/yyyy HH:mm form, and a parse failure jumps
                // to the catch, which stops the whole apply.
                Calendar departure = Calendar.getInstance();
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "MM/dd/yyyy HH:mm");
                departure.setTime(
                        dateFormat.parse(this.outer.tickets.get(i).journeys.get(0).segments.get(0).departureTime));

                // The trip shape is taken from the first ticket; with exactly two journeys,
                // returnIndex points to the last journey of each ticket, the return leg.
                Routing2 firstTicket = this.outer.tickets.get(0);
                // With one journey, returnIndex stays -1, but it is only read inside the
                // two-journey branch below.
                int returnIndex = -1;
                if (firstTicket.journeys.size() == 2) {
                    returnIndex = this.outer.tickets.get(i).journeys.size() - 1;
                }

                Calendar departureFrom = null;
                Calendar departureTo = null;

                if (this.outer.order.getDepartureTime() != null) {
                    // The window checks use after() and before(), so a departure that falls
                    // exactly on a window's start or end minute is not kept.
                    departureFrom = Calendar.getInstance();
                    departureTo = Calendar.getInstance();
                    departureFrom.setTime(dateFormat
                            .parse(this.outer.tickets.get(i).journeys.get(0).segments.get(0).departureTime));

                    // The window label is read by fixed positions: characters 3-4 are the start
                    // hour, 6-7 the start minute, 9-10 the end hour and 12-13 the end minute. For
                    // a label laid out as "xx 06:00-12:00", the window is 06:00 to 12:00 on the
                    // ticket's own departure day.
                    departureFrom.set(Calendar.HOUR_OF_DAY, Integer
                            .parseInt(this.outer.order.getDepartureTime()
                                    .substring(3, 5)));
                    departureFrom.set(Calendar.MINUTE, Integer
                            .parseInt(this.outer.order.getDepartureTime()
                                    .substring(6, 8)));
                    departureTo.setTime(dateFormat
                            .parse(this.outer.tickets.get(i).journeys.get(0).segments.get(0).departureTime));
                    departureTo.set(Calendar.HOUR_OF_DAY, Integer
                            .parseInt(this.outer.order.getDepartureTime()
                                    .substring(9, 11)));
                    departureTo.set(Calendar.MINUTE, Integer
                            .parseInt(this.outer.order.getDepartureTime()
                                    .substring(12, 14)));
                }

                Calendar returnFrom = null;
                Calendar returnTo = null;
                Calendar returnDeparture = null;
                // Return times are checked only when the first ticket has two journeys; otherwise
                // the return calendars stay null.
                if (this.outer.tickets.get(0).journeys.size() == 2) {
                    returnDeparture = Calendar.getInstance();

                    // The return leg's departure is taken from the first segment of the journey at
                    // returnIndex.
                    returnDeparture.setTime(dateFormat
                            .parse(this.outer.tickets.get(i).journeys
                                    .get(returnIndex).segments.get(0).departureTime));

                    // Positions 11-12 and 14-15 of "MM/dd/yyyy HH:mm" hold the hour and minute, so
                    // for a time of 14:30 these calls set 14 and 30, the values parsing already
                    // gave.
                    returnDeparture.set(Calendar.HOUR_OF_DAY, Integer
                            .parseInt(this.outer.tickets.get(i).journeys
                                    .get(returnIndex).segments.get(0).departureTime.substring(11, 13)));

                    returnDeparture.set(Calendar.MINUTE, Integer
                            .parseInt(this.outer.tickets.get(i).journeys
                                    .get(returnIndex).segments.get(0).departureTime.substring(14, 16)));

                    // The return window is read from the same label positions as the departure
                    // window and applied to the return leg's day.
                    if (this.outer.order.getReturnTime() != null) {
                        returnFrom = Calendar.getInstance();
                        returnTo = Calendar.getInstance();
                        returnFrom.setTime(dateFormat
                                .parse(this.outer.tickets.get(i).journeys
                                        .get(returnIndex).segments.get(0).departureTime));

                        returnFrom.set(Calendar.HOUR_OF_DAY, Integer
                                .parseInt(this.outer.order.getReturnTime()
                                        .substring(3, 5)));
                        returnFrom.set(Calendar.MINUTE, Integer
                                .parseInt(this.outer.order.getReturnTime()
                                        .substring(6, 8)));
                        returnTo.setTime(dateFormat
                                .parse(this.outer.tickets.get(i).journeys
                                        .get(returnIndex).segments.get(0).departureTime));
                        returnTo.set(Calendar.HOUR_OF_DAY, Integer
                                .parseInt(this.outer.order.getReturnTime()
                                        .substring(9, 11)));
                        returnTo.set(Calendar.MINUTE, Integer
                                .parseInt(this.outer.order.getReturnTime()
                                        .substring(12, 14)));
                    }
                }

                // A journey with one segment counts as 0 transfers and three segments count as 2.
                // An order value of 99 matches any count, because the count here is never
                // negative; any other value must equal the count exactly.
                int transfers = -1 + this.outer.tickets.get(i).journeys.get(0).segments.size();
                String departureAirport = this.outer.tickets.get(i).journeys.get(0).segments
                        .get(0).departureAirport;
                // The arrival airport is taken from the last segment, so a connecting journey is
                // matched by its final destination.
                String arrivalAirport = this.outer.tickets.get(i).journeys.get(0).segments
                        .get(-1 + this.outer.tickets.get(i).journeys.get(0).segments
                                .size()).arrivalAirport;
                // Airports and the airline are compared case-insensitively with the labels stored
                // in the order.
                String airline = this.outer.tickets.get(i).journeys.get(0).segments
                        .get(0).airline;

                // 去程、返程出发时间需落在所选时段内，且中转次数、机场、航空公司符合筛选条件
                if (((returnFrom == null) || (returnDeparture.after(returnFrom)))
                        && ((returnTo == null) || (returnDeparture
                        .before(returnTo)))
                        && ((departureFrom == null) || (departure
                        .after(departureFrom)))
                        && ((departureTo == null) || (departure
                        .before(departureTo)))
                        && ((this.outer.order.getTransfers() == 99) ? (transfers >= 0)
                        : (this.outer.order.getTransfers() == transfers))
                        && ((this.outer.order.getDepartureAirport() == null) || (departureAirport
                        .equalsIgnoreCase(this.outer.order.getDepartureAirport())))
                        && ((this.outer.order.getArrivalAirport() == null) || (arrivalAirport
                        .equalsIgnoreCase(this.outer.order
                                .getArrivalAirport())))
                        && ((this.outer.order.getAirline() == null) || (airline
                        .equalsIgnoreCase(this.outer.order
                                .getAirline()))))
                    this.outer.allTickets.add(this.outer.tickets.get(i));
            }

            // An empty result is still passed to showFlights, and the toast explains why nothing
            // is listed.
            if (this.outer.allTickets.size() == 0)
                Toast.makeText(
                        this.outer.getApplicationContext(),
                        this.outer.getString(R.string.no_product),
                        Toast.LENGTH_SHORT).show();

            this.outer.showFlights(this.outer.allTickets);

            // The popup is dismissed but iconAdapter is not set to null, unlike in
            // FilterDismissClickListener.
            this.outer.iconAdapter.dismiss();

        } catch (Exception e) {
            // Any exception leaves allTickets partly filled and skips both showFlights and the
            // dismissal, so the popup stays open.
            e.printStackTrace();
        }
    }
}
