/*
 * Opens FlightChooseCity in mode 2, titled with the issuing-country string, to pick the issuing
 * country. Request code 200 keeps its result apart from the country picker's 100.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.R;

class PassengerIssuingCountryClickListener implements View.OnClickListener {

    final TicketAddPassenger passenger;

    PassengerIssuingCountryClickListener(TicketAddPassenger passenger) {
        this.passenger = passenger;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(passenger, FlightChooseCity.class);
        intent.putExtra("mode", 2);
        intent.putExtra("title",
                passenger.getString(R.string.issuing_country));
        passenger.startActivityForResult(intent,
                200);
    }

}
