/*
 * Sorts the loaded routings by price in place and redraws the ticket list.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import java.util.Collections;

class SortByPriceClickListener implements View.OnClickListener {

    final TicketList ticketList;

    SortByPriceClickListener(TicketList ticketList) {
        this.ticketList = ticketList;
    }

    @Override
    public void onClick(View v) {
        if (ticketList.routings != null) {
            // Sorting mutates the same list object that TicketSearchCallback stored, so later
            // views see the new order.
            Collections.sort(ticketList.routings, ticketList.priceComparator);
            ticketList.showRoutings(ticketList.routings, false);
        }
    }
}
