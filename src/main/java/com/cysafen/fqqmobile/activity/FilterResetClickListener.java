/*
 * Clears the filter choices. Each radio tag goes back to "0", the order's time, airport and
 * airline settings go to null, and the list selection moves to the first item. It neither reruns
 * the filter nor closes the popup.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class FilterResetClickListener implements View.OnClickListener {

    final TicketSearchList outer;

    FilterResetClickListener(TicketSearchList outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        this.outer.transferRadio.setTag("0");
        this.outer.tripRadio.setTag("0");
        this.outer.backhaulRadio.setTag("0");
        this.outer.startAirportRadio.setTag("0");
        this.outer.endAirportRadio.setTag("0");
        this.outer.companyRadio.setTag("0");
        this.outer.order.setTransfers(0);
        this.outer.order.setDepartureTime(null);
        this.outer.order.setReturnTime(null);
        this.outer.order.setDepartureAirport(null);
        this.outer.order.setArrivalAirport(null);
        this.outer.order.setAirline(null);
        this.outer.transferAdapter.setSelectedIndex(0);
    }
}
