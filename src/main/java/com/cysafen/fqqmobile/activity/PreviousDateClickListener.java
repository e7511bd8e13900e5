/*
 * Moves the ticket list's departure date back one day, then refreshes the header and reloads
 * routings.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import app.util.DateUtil;

class PreviousDateClickListener implements View.OnClickListener {

    final TicketList ticketList;

    PreviousDateClickListener(TicketList ticketList) {
        this.ticketList = ticketList;
    }

    @Override
    public void onClick(View v) {
        // Uses the same day-count round trip as the next-day button, with the step reversed.
        int days = DateUtil.toEpochDay(ticketList.departureDate);
        ticketList.departureDate = DateUtil.formatEpochDay(days - 1);
        ticketList.updateDateHeader();
        ticketList.loadRoutings();
    }
}
