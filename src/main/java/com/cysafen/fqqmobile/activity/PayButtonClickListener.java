/*
 * Tapping the pay button makes the order pay screen load the order.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class PayButtonClickListener implements View.OnClickListener {

    final TicketOrderPay orderPay;

    PayButtonClickListener(TicketOrderPay orderPay) {
        this.orderPay = orderPay;
    }

    @Override
    public void onClick(View v) {
        orderPay.loadOrder();
    }
}
