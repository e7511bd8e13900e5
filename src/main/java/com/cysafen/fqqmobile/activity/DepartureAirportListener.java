/*
 * Opens the city chooser in mode 0, where a tapped airport comes back as "iata" and "name" extras.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.R;

// 起飞机场点击的监听器
class DepartureAirportListener implements View.OnClickListener {
    final Flight flight;

    DepartureAirportListener(Flight flight) {
        this.flight = flight;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this.flight.context, FlightChooseCity.class);
        i.putExtra("mode", 0);
        i.putExtra("title", this.flight.getString(R.string.flight_departure_airport));
        // Request code 1000 tells this result apart from the arrival pick, which uses 2000.
        this.flight.startActivityForResult(i, 1000);
    }
}
