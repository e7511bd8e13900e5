/*
 * Opens the passenger-choice screen from the order activity and waits for its result.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

class ChooseInfoClickListener implements View.OnClickListener {

    final TicketOrder order;

    ChooseInfoClickListener(TicketOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(order, MallChooseInfo.class);
        intent.putExtra("checkPersonCount", false);
        // The cap comes from personCount, which TicketPreBookCallback fills from the reply's
        // maxSeats.
        intent.putExtra("max", order.personCount);
        // Request code 500 lets the order activity tell this result apart from the contact pick
        // (600).
        order.startActivityForResult(intent, 500);
    }
}
