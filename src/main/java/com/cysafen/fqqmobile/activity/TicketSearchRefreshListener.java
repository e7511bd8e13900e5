/*
 * On a pull to refresh, reloads the flights with loadFlights(false), whereas retry and date
 * changes pass true.
 */
package com.cysafen.fqqmobile.activity;

import com.cysafen.fqqmobile.view.RefreshableView;

class TicketSearchRefreshListener implements RefreshableView.RefreshListener {

    final TicketSearchList outer;

    TicketSearchRefreshListener(TicketSearchList outer) {
        this.outer = outer;
    }

    @Override
    public void onRefresh() {
        this.outer.loadFlights(false);
    }
}
