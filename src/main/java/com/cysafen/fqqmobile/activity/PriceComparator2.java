/*
 * Comparator for sorting routings by total cost. It casts both arguments to Routing2.
 */
package com.cysafen.fqqmobile.activity;

import java.util.Comparator;

import flight.Routing2;

/**
 * 按总价（票价 + 税）从低到高
 */
class PriceComparator2 implements Comparator {

    @Override
    public int compare(Object first, Object second) {
        return comparePrice((Routing2) first, (Routing2) second);
    }

    public int comparePrice(Routing2 first,
                            Routing2 second) {
        // The sums are compared as Float values: 100 + 20 = 120 against 110 + 5 = 115 puts the
        // second routing first.
        return Float.valueOf(first.price + first.tax)
                .compareTo(Float.valueOf(second.price + second.tax));
    }
}
