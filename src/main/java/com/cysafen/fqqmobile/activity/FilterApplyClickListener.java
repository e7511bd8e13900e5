package com.cysafen.fqqmobile.activity;

import android.view.View;
import android.widget.Toast;

import com.cysafen.fqqmobile.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import flight.Routing2;

/**
 * Rebuilds allTickets from tickets using the current filter criteria and shows the result.
 */
class FilterApplyClickListener implements View.OnClickListener {

    final TicketSearchList outer;

    FilterApplyClickListener(TicketSearchList paramAvailableFlightsTW) {
        this.outer = paramAvailableFlightsTW;
    }

    @Override
    public void onClick(View v) {
        // Switches the list source: the ticket click listener reads allTickets while hasPending is
        // set and needReload is clear.
        this.outer.needReload = false;
        this.outer.hasPending = true;
        this.outer.allTickets = new ArrayList();

        try {
            for (int i = 0; i < this.outer.tickets.size(); i++) {
                Calendar localCalendar1 = Calendar.getInstance();
                SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(
                        "MM/dd/yyyy HH:mm");
                localCalendar1.setTime(
                        localSimpleDateFormat.parse(this.outer.tickets.get(i).journeys.get(0).segments.get(0).departureTime));

                // The trip shape is taken from the first ticket; with exactly two journeys, j
                // points to the last journey of each ticket, the return leg.
                Routing2 localRouting1 = this.outer.tickets.get(0);
                int j = -1;
                if (localRouting1.journeys.size() == 2) {
                    int k = 1;
                    j = this.outer.tickets.get(i).journeys.size() - k;
                }

                Calendar localCalendar2 = null;
                Calendar localCalendar3 = null;

                if (this.outer.order.getDepartureTime() != null) {
                    localCalendar2 = Calendar.getInstance();
                    localCalendar3 = Calendar.getInstance();
                    localCalendar2.setTime(localSimpleDateFormat
                            .parse(this.outer.tickets.get(i).journeys.get(0).segments.get(0).departureTime));

                    // Window bounds come from fixed offsets in the label, e.g. a label shaped "xx
                    // 06:00-12:00" gives start 06:00 and end 12:00 on the ticket's own date.
                    localCalendar2.set(Calendar.HOUR_OF_DAY, Integer
                            .parseInt(this.outer.order.getDepartureTime()
                                    .substring(3, 5)));
                    localCalendar2.set(Calendar.MINUTE, Integer
                            .parseInt(this.outer.order.getDepartureTime()
                                    .substring(6, 8)));
                    localCalendar3.setTime(localSimpleDateFormat
                            .parse(this.outer.tickets.get(i).journeys.get(0).segments.get(0).departureTime));
                    localCalendar3.set(Calendar.HOUR_OF_DAY, Integer
                            .parseInt(this.outer.order.getDepartureTime()
                                    .substring(9, 11)));
                    localCalendar3.set(Calendar.MINUTE, Integer
                            .parseInt(this.outer.order.getDepartureTime()
                                    .substring(12, 14)));
                }

                Calendar localCalendar4 = null;
                Calendar localCalendar5 = null;
                Calendar localCalendar6 = null;
                // Return times are checked only when the first ticket has two journeys; otherwise
                // calendars 4 to 6 stay null.
                if (this.outer.tickets.get(0).journeys.size() == 2) {
                    localCalendar6 = Calendar.getInstance();

                    localCalendar6.setTime(localSimpleDateFormat
                            .parse(this.outer.tickets.get(i).journeys
                                    .get(j).segments.get(0).departureTime));

                    // Offsets 11-13 and 14-16 are the hour and minute in "MM/dd/yyyy HH:mm", e.g.
                    // "03/09/2024 14:30" gives 14 and 30.
                    localCalendar6.set(Calendar.HOUR_OF_DAY, Integer
                            .parseInt(this.outer.tickets.get(i).journeys
                                    .get(j).segments.get(0).departureTime.substring(11, 13)));

                    localCalendar6.set(Calendar.MINUTE, Integer
                            .parseInt(this.outer.tickets.get(i).journeys
                                    .get(j).segments.get(0).departureTime.substring(14, 16)));

                    if (this.outer.order.getReturnTime() != null) {
                        localCalendar4 = Calendar.getInstance();
                        localCalendar5 = Calendar.getInstance();
                        localCalendar4.setTime(localSimpleDateFormat
                                .parse(this.outer.tickets.get(i).journeys
                                        .get(j).segments.get(0).departureTime));

                        localCalendar4.set(Calendar.HOUR_OF_DAY, Integer
                                .parseInt(this.outer.order.getReturnTime()
                                        .substring(3, 5)));
                        localCalendar4.set(Calendar.MINUTE, Integer
                                .parseInt(this.outer.order.getReturnTime()
                                        .substring(6, 8)));
                        localCalendar5.setTime(localSimpleDateFormat
                                .parse(this.outer.tickets.get(i).journeys
                                        .get(j).segments.get(0).departureTime));
                        localCalendar5.set(Calendar.HOUR_OF_DAY, Integer
                                .parseInt(this.outer.order.getReturnTime()
                                        .substring(9, 11)));
                        localCalendar5.set(Calendar.MINUTE, Integer
                                .parseInt(this.outer.order.getReturnTime()
                                        .substring(12, 14)));
                    }
                }

                // Transfer count is segments minus one, so a single-segment outbound leg counts as
                // 0 transfers.
                int n = -1 + this.outer.tickets.get(i).journeys.get(0).segments.size();
                String str1 = this.outer.tickets.get(i).journeys.get(0).segments
                        .get(0).departureAirport;
                String str2 = this.outer.tickets.get(i).journeys.get(0).segments
                        .get(-1 + this.outer.tickets.get(i).journeys.get(0).segments
                                .size()).arrivalAirport;
                String str3 = this.outer.tickets.get(i).journeys.get(0).segments
                        .get(0).airline;

                // 去程、返程出发时间需落在所选时段内，且中转次数、机场、航空公司符合筛选条件
                if (((localCalendar4 == null) || (localCalendar6.after(localCalendar4)))
                        && ((localCalendar5 == null) || (localCalendar6
                        .before(localCalendar5)))
                        && ((localCalendar2 == null) || (localCalendar1
                        .after(localCalendar2)))
                        && ((localCalendar3 == null) || (localCalendar1
                        .before(localCalendar3)))
                        && ((this.outer.order.getTransfers() == 99) ? (n >= 0)
                        : (this.outer.order.getTransfers() == n))
                        && ((this.outer.order.getDepartureAirport() == null) || (str1
                        .equalsIgnoreCase(this.outer.order.getDepartureAirport())))
                        && ((this.outer.order.getArrivalAirport() == null) || (str2
                        .equalsIgnoreCase(this.outer.order
                                .getArrivalAirport())))
                        && ((this.outer.order.getAirline() == null) || (str3
                        .equalsIgnoreCase(this.outer.order
                                .getAirline()))))
                    this.outer.allTickets.add(this.outer.tickets.get(i));
            }

            // An empty result still replaces the list and closes the popup after the toast.
            if (this.outer.allTickets.size() == 0)
                Toast.makeText(
                        this.outer.getApplicationContext(),
                        this.outer.getString(R.string.no_product),
                        0).show();

            this.outer.showFlights(this.outer.allTickets);

            this.outer.iconAdapter.dismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
