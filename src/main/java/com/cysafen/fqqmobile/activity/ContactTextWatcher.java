/*
 * Re-evaluates the add-contact finish button on every text change of a watched field. The before
 * and after callbacks are empty, and the returned value is ignored.
 */
package com.cysafen.fqqmobile.activity;

import android.text.Editable;
import android.text.TextWatcher;

class ContactTextWatcher implements TextWatcher {

    final TicketAddContact contact;

    ContactTextWatcher(TicketAddContact contact) {
        this.contact = contact;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        contact.updateFinishButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
