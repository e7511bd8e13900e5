/*
 * Orders routings by the departure time of the first segment of their first journey, earliest
 * first.
 */
package com.cysafen.fqqmobile.activity;

import java.util.Comparator;
import java.util.Date;

import flight.Routing2;

/**
 * 从早到晚
 */
class DepartureTimeComparator2 implements Comparator {

    @Override
    public int compare(Object first, Object second) {
        return compareDepartureTime((Routing2) first, (Routing2) second);
    }

    public int compareDepartureTime(Routing2 first,
                                    Routing2 second) {
        // Uses the deprecated Date(String) parser, and each routing needs at least one journey
        // that has at least one segment.
        Date firstDeparture = new Date(first.journeys.get(0).segments.get(0).departureTime);
        Date secondDeparture = new Date(second.journeys.get(0).segments.get(0).departureTime);
        return firstDeparture.compareTo(secondDeparture);
    }
}
