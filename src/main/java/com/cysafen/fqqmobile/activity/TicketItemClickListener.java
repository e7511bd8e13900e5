package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

import flight.Routing2;

/**
 * Opens booking for the tapped row, choosing whichever ticket list is currently shown.
 */
class TicketItemClickListener implements AdapterView.OnItemClickListener

{
    final TicketSearchList outer;

    TicketItemClickListener(TicketSearchList paramAvailableFlightsTW) {
        this.outer = paramAvailableFlightsTW;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int paramInt, long paramLong) {
        Intent localIntent = new Intent(this.outer.getBaseContext(),
                TicketBooking.class);

        Routing2 product = null;

        // sortedTickets wins over allTickets if both flags are set; the base list is used when
        // neither applies.
        if (this.outer.hasPending) {
            product = this.outer.allTickets.get(paramInt);
        }

        if (this.outer.needReload) {
            product = this.outer.sortedTickets.get(paramInt);
        }

        if (product == null) {
            product = this.outer.tickets.get(paramInt);
        }

        // Row data is a SparseArray per row, and key 12 carries the trip data passed to booking.
        localIntent.putExtra("TRIP_DATA", (Serializable) ((SparseArray) this.outer.rowData
                .get(paramInt)).get(12));
        localIntent.putExtra("rout", product);
        this.outer.startActivity(localIntent);
    }
}
