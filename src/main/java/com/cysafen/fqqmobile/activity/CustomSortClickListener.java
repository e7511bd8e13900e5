/*
 * Shows the filter menu under the custom-sort label on the ticket list.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class CustomSortClickListener implements View.OnClickListener {

    final TicketList ticketList;

    CustomSortClickListener(TicketList ticketList) {
        this.ticketList = ticketList;
    }

    @Override
    public void onClick(View v) {
        // TicketSearchCallback assigns routings and requestHelper in the same success branch, so
        // this check stops the popup before any results exist.
        if (ticketList.routings != null) {
            ticketList.requestHelper.showAtAnchor(ticketList.customSortTv);
        }
    }
}
