/*
 * Handles the flight-status reply for the detail screen. A failed request shows the error view and
 * a reply without flights shows a no-data toast. A reply with flights shows the status and asks
 * for the weather at both airports.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.FlightDynamicFromFSModule;
import com.cysafen.module.entity.FlightDynamicFromFSDetail;

import api.BaseRequest;
import app.util.ToastUtil;

// 获取动态
class FlightDynamicCallback implements BaseRequest.ResponseListener<FlightDynamicFromFSModule> {
    final FlightDetail detail;

    FlightDynamicCallback(FlightDetail flightDetail) {
        this.detail = flightDetail;
    }

    @Override
    public void onError(VolleyError error) {
        this.detail.showError();
    }

    @Override
    public void onResponse(FlightDynamicFromFSModule response) {
        if (response.getData() != null) {
            // Data holding zero flights is treated like a null payload.
            if (response.getFlightDynamicCount() > 0) {
                // The screen's useFahrenheit flag is handed over when the detail is built.
                FlightDynamicFromFSDetail flightDynamicDetail = response.getFlightDynamic(this.detail.useFahrenheit);
                this.detail.showFlightDynamic(flightDynamicDetail);
                // Weather is requested only when both airport tags are present; each request names
                // one airport and carries both tags.
                if (!(flightDynamicDetail.getFlightStartTag() == null || flightDynamicDetail.getFlightEndTag() == null)) {
                    this.detail.loadWeather(flightDynamicDetail.getFlightStartTag(), flightDynamicDetail.getFlightStartTag(), flightDynamicDetail.getFlightEndTag());
                    this.detail.loadWeather(flightDynamicDetail.getFlightEndTag(), flightDynamicDetail.getFlightStartTag(), flightDynamicDetail.getFlightEndTag());
                }
            } else {
                ToastUtil.show(this.detail.getResources().getString(R.string.flight_detail_no_data));
            }
        } else {
            ToastUtil.show(this.detail.getResources().getString(R.string.flight_detail_no_data));
        }
        // This runs on every successful reply, including the no-data cases that only show a toast.
        this.detail.showContent();
    }
}
