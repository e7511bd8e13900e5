/*
 * Opens the contact picker from the order screen and waits for its result.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

class SelectContactClickListener implements View.OnClickListener {

    final TicketOrder order;

    SelectContactClickListener(TicketOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(order, TicketSelectContact.class);
        // Request code 600 keeps this result separate from the passenger choice (500) when it
        // returns to the order activity.
        order.startActivityForResult(intent, 600);
    }
}
