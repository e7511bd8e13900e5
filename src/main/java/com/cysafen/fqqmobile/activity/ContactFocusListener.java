/*
 * Re-evaluates the add-contact finish button whenever a watched field gains or loses focus; the
 * returned value is ignored.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class ContactFocusListener implements View.OnFocusChangeListener {

    final TicketAddContact contact;

    ContactFocusListener(TicketAddContact contact) {
        this.contact = contact;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        contact.updateFinishButton();

    }

}
