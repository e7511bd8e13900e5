/*
 * On click, requests the flight status again using the detail screen's stored flight number,
 * carrier and date.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

// 重新加载航班动态的监听器
class FlightDetailRetryListener implements View.OnClickListener {
    final FlightDetail detail;

    FlightDetailRetryListener(FlightDetail flightDetail) {
        this.detail = flightDetail;
    }

    @Override
    public void onClick(View v) {
        this.detail.loadFlightDetail(this.detail.flightNo, this.detail.carrier, this.detail.date);
    }
}
