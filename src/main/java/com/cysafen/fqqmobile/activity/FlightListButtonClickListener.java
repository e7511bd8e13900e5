/*
 * Click handler that makes FlightList load its flights again by calling loadFlights.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class FlightListButtonClickListener implements View.OnClickListener {

    final FlightList flightList;

    FlightListButtonClickListener(FlightList flightList) {
        this.flightList = flightList;
    }

    @Override
    public void onClick(View view) {
        flightList.loadFlights();
    }
}
