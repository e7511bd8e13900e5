package com.cysafen.fqqmobile.activity;

import android.view.View;

// 切换到按起降机场查询的监听器
class FlightModeOnListener implements View.OnClickListener {
    final Flight flight;

    FlightModeOnListener(Flight flight) {
        this.flight = flight;
    }

    @Override
    public void onClick(View v) {
        // true selects search by departure and arrival airports; the flag is set before
        // switchTripType.
        this.flight.roundTrip = true;
        this.flight.switchTripType(this.flight.roundTrip);
    }
}
