/*
 * Orders routings by departure time for sorting the ticket list.
 */
package com.cysafen.fqqmobile.activity;

import com.cysafen.module.bean.Routing;

import java.util.Comparator;
import java.util.Date;

class DepartureTimeComparator implements Comparator {

    final TicketList ticketList;

    DepartureTimeComparator(TicketList ticketList) {
        this.ticketList = ticketList;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return compareDepartureTime((Routing) obj1, (Routing) obj2);
    }

    /**
     * Compares the first segment of each routing's first trip, so earlier departures sort first.
     * Each routing needs at least one trip with one segment, or get(0) throws.
     */
    public int compareDepartureTime(Routing routing1, Routing routing2) {
        Date date1 = new Date(routing1.trips.get(0).segments.get(0).departureTime);
        Date date2 = new Date(routing2.trips.get(0).segments.get(0).departureTime);
        return date1.compareTo(date2);
    }
}
