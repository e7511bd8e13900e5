/*
 * Tapping the bound view makes the order screen fetch its fare rules again.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class OrderActionClickListener implements View.OnClickListener {

    final TicketOrder order;

    OrderActionClickListener(TicketOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        order.fetchRules();
    }
}
