/*
 * Opens the order screen for a tapped routing, going through login first when no user is signed
 * in.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.module.bean.Routing;

class RoutingItemClickListener implements AdapterView.OnItemClickListener {

    final TicketList ticketList;

    RoutingItemClickListener(TicketList ticketList) {
        this.ticketList = ticketList;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int position, long id) {
        // The list position is shifted down by one before lookup, so clicked row 1 reads adapter
        // item 0.
        final Routing routing = (Routing) ticketList.adapter.getItem(position - 1);
        final Bundle args = new Bundle();
        // The routing and round-trip flag travel in one Bundle, so both branches below hand the
        // order screen the same arguments.
        args.putSerializable("routing", routing);
        args.putBoolean("isRoundTrip", ticketList.roundTrip);
        FqqApplication app = FqqApplication.getInstance();
        if (!app.isLoggedIn()) {
            // When logged out, the args and the order screen's class name go to the login flow, so
            // the order screen can open after sign-in.
            ticketList.startLoginThenReturn(args, TicketOrder.class.getName());
        } else {
            ticketList.startActivityNewTask(TicketOrder.class, args);
        }
    }
}
