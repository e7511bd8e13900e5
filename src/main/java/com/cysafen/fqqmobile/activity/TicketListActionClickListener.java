/*
 * Runs the ticket list's sorted-routing pick on click, but only after routings have been loaded.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class TicketListActionClickListener implements View.OnClickListener {

    final TicketList ticketList;

    TicketListActionClickListener(TicketList ticketList) {
        this.ticketList = ticketList;
    }

    @Override
    public void onClick(View v) {
        if (ticketList.routings != null) {
            ticketList.pickSortedRoutings();
        }
    }
}
