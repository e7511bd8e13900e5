/*
 * Starts the search that matches the flight screen's mode. In flight-number mode it opens
 * FlightDetail with the carrier, number, date and weekday text; in airport mode it opens
 * FlightList with both airport codes and the selected Calendar.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.R;

import app.util.ToastUtil;

// 查询按钮的监听器
class FlightSearchListener implements View.OnClickListener {
    final Flight flight;

    FlightSearchListener(Flight flight) {
        this.flight = flight;
    }

    @Override
    public void onClick(View v) {
        if (!this.flight.roundTrip) {
            // A number shorter than a two-character carrier code plus at least one digit is
            // rejected with a toast; the substrings below need at least two characters.
            if (this.flight.flightNumberInput.getText().toString().length() < 3) {
                ToastUtil.show(this.flight.getResources().getString(R.string.flight_input_flight_number));
                return;
            }
            Intent i = new Intent(this.flight.context, FlightDetail.class);
            // The date is built as year-(month+1)-day with no zero padding, so month index 2 and
            // day 5 end in "-3-5".
            i.putExtra(FlightDetail.EXTRA_MDATE, new StringBuilder(String.valueOf(this.flight.selectedDate.get(1))).append("-").append(this.flight.selectedDate.get(2) + 1).append("-").append(this.flight.selectedDate.get(5)).toString());
            // The first two characters are the carrier and the rest is the number, so "AB123"
            // gives "AB" and "123".
            i.putExtra(FlightDetail.EXTRA_CARRIER, this.flight.flightNumberInput.getText().toString().substring(0, 2));
            i.putExtra(FlightDetail.EXTRA_FLIGHT, this.flight.flightNumberInput.getText().toString().substring(2));
            i.putExtra(FlightDetail.EXTRA_MWEEK, this.flight.departDayView.getText().toString());
            this.flight.startActivity(i);
            return;
        }
        Intent i2 = new Intent(this.flight.context, FlightList.class);
        // The city views keep the airport code in their tags and the display name as their text.
        i2.putExtra(FlightList.startAirport, this.flight.departureCityView.getTag().toString());
        i2.putExtra(FlightList.arrivalAirport, this.flight.arrivalCityView.getTag().toString());
        i2.putExtra("CALENDAR", this.flight.selectedDate);
        this.flight.startActivity(i2);
    }
}
