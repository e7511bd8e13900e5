/*
 * Shows the gender picker dialog inside a fade transition when the gender field of the submit-info
 * screen is tapped, using a fresh transaction from the support fragment manager.
 */
package com.cysafen.fqqmobile.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

/**
 * The click listener for select gender input.
 *
 */
class FragmentClickListener implements View.OnClickListener {
    final BlowSubmitInfo info;

    FragmentClickListener(BlowSubmitInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction ft = info.getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        info.genderPicker.show(ft, "");
    }
}
