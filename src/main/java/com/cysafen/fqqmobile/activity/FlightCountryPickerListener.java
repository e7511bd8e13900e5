/*
 * Launches FlightChooseCity in mode 2 with the country-selection title and waits for its result on
 * the passenger form.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.R;

class FlightCountryPickerListener implements View.OnClickListener {

    final MallOrderInputInfo info;

    FlightCountryPickerListener(MallOrderInputInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(info.context, FlightChooseCity.class);
        intent.putExtra("mode", 2);
        intent.putExtra("title", info.getString(R.string.ticket_select_country));
        // Request code 200 separates this pick from the 300 that FlightCityPickerListener uses
        // when the form handles results.
        info.startActivityForResult(intent, 200);
    }
}
