package com.cysafen.fqqmobile.activity;

import java.util.Comparator;

import flight.Routing2;

/**
 * 按总价（票价 + 税）从低到高
 */
class PriceComparator2 implements Comparator {

    /**
     * Orders routings by price plus tax, cheapest first.
     */
    @Override
    public int compare(Object paramObject1, Object paramObject2) {
        return comparePrice((Routing2) paramObject1, (Routing2) paramObject2);
    }

    public int comparePrice(Routing2 paramRouting1,
                            Routing2 paramRouting2) {
        // Boxing to Float gives a consistent total order, including NaN.
        return Float.valueOf(paramRouting1.price + paramRouting1.tax)
                .compareTo(Float.valueOf(paramRouting2.price + paramRouting2.tax));
    }
}
