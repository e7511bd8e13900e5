package com.cysafen.fqqmobile.activity;

import android.view.View;

/**
 * Clears every filter tab back to index 0 and nulls all criteria; the visible list is not rebuilt
 * until apply.
 */
class FilterResetClickListener implements View.OnClickListener {

    final TicketSearchList outer;

    FilterResetClickListener(TicketSearchList paramAvailableFlightsTW) {
        this.outer = paramAvailableFlightsTW;
    }

    @Override
    public void onClick(View paramView) {
        this.outer.transferRadio.setTag("0");
        this.outer.tripRadio.setTag("0");
        this.outer.backhaulRadio.setTag("0");
        this.outer.startAirportRadio.setTag("0");
        this.outer.endAirportRadio.setTag("0");
        this.outer.companyRadio.setTag("0");
        // Transfers reset to 0, which the apply step reads as direct flights only, not 99 for any
        // count.
        this.outer.filterCriteria.setTransfers(0);
        String str = null;
        this.outer.filterCriteria.setDepartureTime(str);
        this.outer.filterCriteria.setReturnTime(str);
        this.outer.filterCriteria.setDepartureAirport(str);
        this.outer.filterCriteria.setArrivalAirport(str);
        this.outer.filterCriteria.setAirline(str);
        this.outer.transferAdapter.setSelectedIndex(0);
    }
}
