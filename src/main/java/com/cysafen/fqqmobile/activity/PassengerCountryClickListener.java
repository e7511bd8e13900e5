/*
 * Opens FlightChooseCity in mode 2, titled with the country string, to pick the passenger's
 * country.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.R;

class PassengerCountryClickListener implements View.OnClickListener {

    final TicketAddPassenger passenger;

    PassengerCountryClickListener(TicketAddPassenger passenger) {
        this.passenger = passenger;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(passenger, FlightChooseCity.class);
        intent.putExtra("mode", 2);
        intent.putExtra("title", passenger.getString(R.string.country));
        // Request code 100 differs from the 200 used for issuing country, so the two results can
        // be told apart.
        passenger.startActivityForResult(intent,
                100);
    }

}
