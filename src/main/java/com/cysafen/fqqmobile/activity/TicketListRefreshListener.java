/*
 * Reloads routings for the ticket list's current departure date when tapped.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class TicketListRefreshListener implements View.OnClickListener {

    final TicketList ticketList;

    TicketListRefreshListener(TicketList ticketList) {
        this.ticketList = ticketList;
    }

    @Override
    public void onClick(View v) {
        ticketList.loadRoutings();
    }
}
