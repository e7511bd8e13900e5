package com.cysafen.fqqmobile.activity;

import android.view.View;

// 切换到按航班号查询的监听器
class FlightModeOffListener implements View.OnClickListener {
    final Flight flight;

    FlightModeOffListener(Flight flight) {
        this.flight = flight;
    }

    @Override
    public void onClick(View v) {
        // false selects search by flight number; the flag is set before switchTripType reads it.
        this.flight.roundTrip = false;
        this.flight.switchTripType(this.flight.roundTrip);
    }
}
