/*
 * On click, reloads the flight status using the flight number, carrier and date the detail screen
 * already holds.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

// 重新加载航班动态的监听器
class FlightDetailRefreshListener implements View.OnClickListener {
    final FlightDetail detail;

    FlightDetailRefreshListener(FlightDetail flightDetail) {
        this.detail = flightDetail;
    }

    @Override
    public void onClick(View v) {
        this.detail.loadFlightDetail(this.detail.flightNo, this.detail.carrier, this.detail.date);
    }
}
