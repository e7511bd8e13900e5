/*
 * Opens TicketSelectContact from the order screen and expects the picked contact back under
 * request code 600.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

class OpenContactPickerListener implements View.OnClickListener {

    final MallOrder order;

    OpenContactPickerListener(MallOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(order, TicketSelectContact.class);
        order.startActivityForResult(intent, 600);
    }
}
