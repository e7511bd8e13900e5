/*
 * Opens the city chooser in nationality mode for the info form; Android delivers the chosen value
 * to BlowInputInfo's onActivityResult under REQUEST_NATIONALITY.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

/**
 * The click listener for nationality input in the old winner info page (BlowInputInfo); the same
 * chooser as NationalityClickListener uses for BlowSubmitInfo.
 */
class InputInfoNationalityListener implements View.OnClickListener {
    final BlowInputInfo info;

    InputInfoNationalityListener(BlowInputInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent chooseCountry = new Intent(info.context, FlightChooseCity.class);
        // Keep these extras in step with NationalityClickListener, which opens the same chooser
        // for BlowSubmitInfo.
        chooseCountry.putExtra("mode", 2);
        chooseCountry.putExtra("title", "选择国籍");
        info.startActivityForResult(chooseCountry, BlowInputInfo.REQUEST_NATIONALITY);
    }
}
