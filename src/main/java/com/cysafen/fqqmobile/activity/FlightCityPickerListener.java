/*
 * Launches FlightChooseCity in mode 2 with the country-selection title and waits for its result on
 * the passenger form.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.R;

class FlightCityPickerListener implements View.OnClickListener {

    final MallOrderInputInfo info;

    FlightCityPickerListener(MallOrderInputInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(info.context, FlightChooseCity.class);
        intent.putExtra("mode", 2);
        intent.putExtra("title", info.getString(R.string.ticket_select_country));
        // Request code 300 keeps this result apart from the 200 that FlightCountryPickerListener
        // uses in the form's result handling.
        info.startActivityForResult(intent, 300);
    }
}
