/*
 * Shows the card type picker dialog inside a fade transition when the card type field of the
 * submit-info screen is tapped, using a fresh transaction from the support fragment manager.
 */
package com.cysafen.fqqmobile.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * The click listener for select card type input.
 *
 */
class SecondFragmentClickListener implements View.OnClickListener {
    final BlowSubmitInfo info;

    SecondFragmentClickListener(BlowSubmitInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction ft = info.getSupportFragmentManager()
                .beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        info.cardTypePicker.show(ft, "");
    }
}
