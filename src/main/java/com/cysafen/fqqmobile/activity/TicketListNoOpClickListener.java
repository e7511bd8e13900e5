/*
 * Click listener bound to the ticket list whose click does nothing.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class TicketListNoOpClickListener implements View.OnClickListener {

    final TicketList ticketList;

    TicketListNoOpClickListener(TicketList ticketList) {
        this.ticketList = ticketList;
    }

    @Override
    public void onClick(View v) {
    }
}
