/*
 * Passes one airport's weather reply to the detail screen, together with the airport code and date
 * captured when the request was made, so each reply is matched to its airport.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.module.FlightWeatherFromFSModule;
import com.cysafen.module.entity.FlightWeatherFromFSDetail;

import api.BaseRequest;

// 处理天气的返回
class FlightWeatherCallback implements BaseRequest.ResponseListener<FlightWeatherFromFSModule> {
    final FlightDetail detail;
    private final String airportCode;
    private final String date;

    FlightWeatherCallback(FlightDetail flightDetail, String airportCode, String date) {
        this.detail = flightDetail;
        this.airportCode = airportCode;
        this.date = date;
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public void onResponse(FlightWeatherFromFSModule response) {
        // A reply with no data leaves the screen unchanged.
        if (response.getData() != null) {
            FlightWeatherFromFSDetail weatherFromFSDetail = response.getAirportWeather();
            this.detail.showWeather(weatherFromFSDetail, this.airportCode, this.date);
        }
    }
}
