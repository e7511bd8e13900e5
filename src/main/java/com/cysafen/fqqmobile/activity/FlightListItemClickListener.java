/*
 * Opens FlightDetail for the tapped row of FlightList, passing that row's flight number and
 * carrier code plus the screen's date text and its weekday name.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.api.WeekdayNames;

class FlightListItemClickListener implements AdapterView.OnItemClickListener {

    final FlightList flightList;

    FlightListItemClickListener(FlightList flightList) {
        this.flightList = flightList;
    }

    /**
     * 进入航班动态详细页
     * 传递值：航班号(getFlightLandingCityFlightNumber)，承运人代码(getFlightLandingCityCarrieFsCode)，起飞日期，星期
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Intent intent = new Intent(flightList, FlightDetail.class);
        // The row position indexes the adapter directly, so both extras come from the same adapter
        // entry.
        intent.putExtra(FlightDetail.EXTRA_FLIGHT, flightList.adapter.getDetail(arg2).getFlightLandingCityFlightNumber());
        intent.putExtra(FlightDetail.EXTRA_CARRIER, flightList.adapter.getDetail(arg2).getFlightLandingCityCarrieFsCode());
        intent.putExtra(FlightDetail.EXTRA_MDATE, flightList.dateText.getText().toString());
        // The weekday comes from the static FlightList.date, while the date extra is the text on
        // screen.
        intent.putExtra(FlightDetail.EXTRA_MWEEK, WeekdayNames.getWeekdayName(FlightList.date));
        flightList.startActivity(intent);
    }
}
