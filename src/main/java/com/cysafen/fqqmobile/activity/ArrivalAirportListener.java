/*
 * Opens the city chooser in mode 0, where a tapped airport comes back as "iata" and "name" extras.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.R;

// 到达机场点击的监听器
class ArrivalAirportListener implements View.OnClickListener {
    final Flight flight;

    ArrivalAirportListener(Flight flight) {
        this.flight = flight;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this.flight.context, FlightChooseCity.class);
        i.putExtra("mode", 0);
        i.putExtra("title", this.flight.getString(R.string.flight_arrivals_airport));
        // Request code 2000 tells this result apart from the departure pick, which uses 1000.
        this.flight.startActivityForResult(i, 2000);
    }
}
