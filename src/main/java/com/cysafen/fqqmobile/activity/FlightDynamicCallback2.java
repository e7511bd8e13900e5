/*
 * Handles the flight-dynamics reply for FlightList. It builds a LandingCityAdapter from the
 * flights grouped by city, or toasts a no-data message, and then shows the content view. A failed
 * request shows the error view instead.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.FlightDynamicFromFSModule;

import app.adapter.LandingCityAdapter;
import api.BaseRequest;
import app.util.ToastUtil;

class FlightDynamicCallback2 implements BaseRequest.ResponseListener<FlightDynamicFromFSModule> {

    final FlightList flightList;

    FlightDynamicCallback2(FlightList flightList) {
        this.flightList = flightList;
    }

    @Override
    public void onResponse(FlightDynamicFromFSModule response) {
        if (response.getData() != null) {
            if (response.getFlightDynamicCount() > 0) {
                // Stored on FlightList because FlightListItemClickListener reads rows back through
                // adapter.getDetail.
                flightList.adapter = new LandingCityAdapter(flightList.context, response.getFlightDynamicByCity());
                flightList.flightList.setAdapter(flightList.adapter);
            } else {
                ToastUtil.show(flightList.getResources().getString(R.string.flight_detail_airway_no_data));
            }
        }
        flightList.showContent();
    }

    @Override
    public void onError(VolleyError error) {
        flightList.showError();
    }
}
