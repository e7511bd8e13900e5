/*
 * Handles the ticket search reply. It stores the routings on the list, builds a fresh filter menu
 * from the reply's airports and airlines, and shows the results. Nothing is done once the list has
 * been destroyed.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.view.PreparationMenu;
import com.cysafen.module.TicketSearchModule;

import api.BaseRequest;

class TicketSearchCallback implements BaseRequest.ResponseListener<TicketSearchModule> {
    final TicketList ticketList;

    TicketSearchCallback(TicketList ticketList) {
        this.ticketList = ticketList;
    }

    @Override
    public void onResponse(TicketSearchModule searchModule) {
        // The destroyed check stops a late reply from touching views of a closed screen.
        if (!ticketList.destroyed) {
            if (searchModule.isSuccess()) {
                ticketList.routings = searchModule.getRoutings();
                // A new menu is built on each successful search, so filters always match the
                // latest routings.
                ticketList.requestHelper = new PreparationMenu(ticketList.getBaseContext());
                ticketList.requestHelper.setFilterListener(ticketList)
                        .setDepartAirports(searchModule.getDepAirports())
                        .setArriveAirports(searchModule.getArrAirports())
                        .setAirlines(searchModule.getAirLineNames())
                        .setRoutings(ticketList.routings);
                ticketList.showRoutings(ticketList.routings, false);
            }
            // Content is shown even when the reply fails, and the routings from any earlier search
            // are left as they were.
            ticketList.showContent();
        }
    }

    @Override
    public void onError(VolleyError e) {
        // Errors also respect the destroyed flag before showing the error view.
        if (!ticketList.destroyed) {
            ticketList.showError();
        }
    }
}
