/*
 * Dialog button handler that closes the add-contact screen with RESULT_CANCELED and no data, so
 * the caller receives no contact.
 */
package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.content.DialogInterface;

class ContactCancelListener implements DialogInterface.OnClickListener {

    final TicketAddContact contact;

    ContactCancelListener(TicketAddContact contact) {
        this.contact = contact;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        contact.setResult(Activity.RESULT_CANCELED);
        contact.finish();
    }

}
