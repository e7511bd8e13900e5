/*
 * Click listener bound to the ticket list whose click does nothing.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class TicketListEmptyClickListener implements View.OnClickListener {

    final TicketList ticketList;

    TicketListEmptyClickListener(TicketList ticketList) {
        this.ticketList = ticketList;
    }

    @Override
    public void onClick(View v) {
    }
}
