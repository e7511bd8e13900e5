package com.cysafen.fqqmobile.activity;

import java.util.Comparator;
import java.util.Date;

import flight.Routing2;

/**
 * 从早到晚
 */
class DepartureTimeComparator2 implements Comparator {

    /**
     * Orders by first-segment departure, earliest first.
     */
    @Override
    public int compare(Object paramObject1, Object paramObject2) {
        return compareDepartureTime((Routing2) paramObject1, (Routing2) paramObject2);
    }

    public int compareDepartureTime(Routing2 paramRouting1,
                                    Routing2 paramRouting2) {
        // Parsed with the deprecated Date(String) constructor, whose accepted formats include
        // "MM/dd/yyyy HH:mm".
        Date localDate1 = new Date(paramRouting1.journeys.get(0).segments.get(0).departureTime);
        Date localDate2 = new Date(paramRouting2.journeys.get(0).segments.get(0).departureTime);
        return localDate1.compareTo(localDate2);
    }
}
