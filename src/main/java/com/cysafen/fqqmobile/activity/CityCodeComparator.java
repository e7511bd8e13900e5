/*
 * Orders Airport2 entries by only the upper-cased first letter of their English name.
 */
package com.cysafen.fqqmobile.activity;

import java.util.Comparator;
import java.util.Locale;

import model.Airport2;

// 按城市英文名的首字母排序
class CityCodeComparator implements Comparator {
    final FlightChooseCity chooseCity;

    CityCodeComparator(FlightChooseCity flightChooseCity) {
        this.chooseCity = flightChooseCity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compare((Airport2) lhs, (Airport2) rhs);
    }

    public int compare(Airport2 lhs, Airport2 rhs) {
        // Names sharing an initial compare as 0, and an empty English name makes substring throw;
        // Locale.US keeps the upper-casing the same on every device locale.
        return lhs.getEnglishName().substring(0, 1).toUpperCase(Locale.US).compareTo(rhs.getEnglishName().substring(0, 1).toUpperCase(Locale.US));
    }
}
