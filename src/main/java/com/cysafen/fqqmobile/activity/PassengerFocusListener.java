/*
 * Focus listener for the passenger form; onFocusChange has an empty body, so focus changes have no
 * effect.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class PassengerFocusListener implements View.OnFocusChangeListener {

    final TicketAddPassenger passenger;

    PassengerFocusListener(TicketAddPassenger passenger) {
        this.passenger = passenger;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

}
