/*
 * Orders routings by adult total price, cheapest first, for the ticket list's price sort.
 */
package com.cysafen.fqqmobile.activity;

import com.cysafen.module.bean.Routing;

import java.util.Comparator;

class PriceComparator implements Comparator {

    final TicketList ticketList;

    PriceComparator(TicketList ticketList) {
        this.ticketList = ticketList;
    }

    @Override
    public int compare(Object obj1, Object obj2) {
        return comparePrice((Routing) obj1, (Routing) obj2);
    }

    public int comparePrice(Routing routing1, Routing routing2) {
        // Both values are boxed to Double so compareTo gives ascending numeric order; for example,
        // 1200 sorts before 1500.
        return Double.valueOf(routing1.adultTotalPrice).compareTo(Double.valueOf(routing2.adultTotalPrice));
    }
}
