/*
 * Reruns the flight search with loadFlights(true) when the retry view is tapped.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final TicketSearchList outer;

    RetryClickListener(TicketSearchList outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        this.outer.loadFlights(true);
    }
}
