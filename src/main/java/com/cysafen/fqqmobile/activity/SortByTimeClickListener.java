/*
 * Sorts the loaded routings with the list's durationComparator in place and redraws the ticket
 * list.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import java.util.Collections;

class SortByTimeClickListener implements View.OnClickListener {

    final TicketList ticketList;

    SortByTimeClickListener(TicketList ticketList) {
        this.ticketList = ticketList;
    }

    @Override
    public void onClick(View v) {
        if (ticketList.routings != null) {
            // Does nothing until a search has stored routings, so there is no null sort.
            Collections.sort(ticketList.routings, ticketList.durationComparator);
            ticketList.showRoutings(ticketList.routings, false);
        }
    }
}
