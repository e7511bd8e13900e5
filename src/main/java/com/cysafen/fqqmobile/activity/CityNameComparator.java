/*
 * Orders Airport2 entries by only the upper-cased first letter of their sort name.
 */
package com.cysafen.fqqmobile.activity;

import java.util.Comparator;
import java.util.Locale;

import model.Airport2;

// 按城市排序名的首字母排序
class CityNameComparator implements Comparator {
    final FlightChooseCity chooseCity;

    CityNameComparator(FlightChooseCity flightChooseCity) {
        this.chooseCity = flightChooseCity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compare((Airport2) lhs, (Airport2) rhs);
    }

    public int compare(Airport2 lhs, Airport2 rhs) {
        // Names sharing an initial compare as 0, and an empty sort name makes substring throw;
        // Locale.US keeps the casing independent of the device locale.
        return lhs.getSortName().substring(0, 1).toUpperCase(Locale.US).compareTo(rhs.getSortName().substring(0, 1).toUpperCase(Locale.US));
    }
}
