/*
 * Opens the booking screen for a tapped ticket row and passes it the routing at that position
 * together with the row's trip data.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

import flight.Routing2;

class TicketItemClickListener implements AdapterView.OnItemClickListener

{
    final TicketSearchList outer;

    TicketItemClickListener(TicketSearchList outer) {
        this.outer = outer;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        Intent intent = new Intent(this.outer.getBaseContext(),
                TicketBooking.class);

        Routing2 product = null;

        // The list used depends on the flags: needReload wins over hasPending because it is
        // checked second, and when neither is set the unsorted tickets are used.
        if (this.outer.hasPending) {
            product = this.outer.allTickets.get(position);
        }

        if (this.outer.needReload) {
            product = this.outer.sortedTickets.get(position);
        }

        if (product == null) {
            product = this.outer.tickets.get(position);
        }

        // Element 12 of the row at the same position is sent as TRIP_DATA and must be
        // Serializable. The position must be valid in rowData and in the chosen list.
        intent.putExtra("TRIP_DATA", (Serializable) this.outer.rowData
                .get(position).get(12));
        intent.putExtra("rout", product);
        this.outer.startActivity(intent);
    }
}
