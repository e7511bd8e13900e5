/*
 * Opens the city chooser in mode 2 with a nationality title and waits for its answer.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

/**
 * The click listener for nationality input.
 *
 */
class NationalityClickListener implements View.OnClickListener {
    final BlowSubmitInfo info;

    NationalityClickListener(BlowSubmitInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent chooseAirport = new Intent(info.context, FlightChooseCity.class);
        chooseAirport.putExtra("mode", 2);
        chooseAirport.putExtra("title", "选择国籍");
        // The answer reaches the submit-info screen's onActivityResult under request code 200, so
        // the code there must match.
        info.startActivityForResult(chooseAirport, 200);
    }
}
