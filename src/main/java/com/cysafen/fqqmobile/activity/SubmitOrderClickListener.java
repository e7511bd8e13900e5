/*
 * Checks the order form before creating an order, in a fixed order. Only the first missing item is
 * reported.
 */
package com.cysafen.fqqmobile.activity;

import android.text.TextUtils;
import android.view.View;

import com.cysafen.fqqmobile.R;

import app.util.ToastUtil;

class SubmitOrderClickListener implements View.OnClickListener {

    final TicketOrder order;

    SubmitOrderClickListener(TicketOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // The order of checks is passengers, contact, then invoice title and address. For example,
        // with invoicing on, a title typed and the address empty, only the address message shows.
        if (!order.hasPassengers) {
            ToastUtil.show(order.getString(R.string.please_choose_passager));
        } else if (!order.hasContact) {
            ToastUtil.show(order.getString(R.string.please_choose_contact));
        } else if (order.invoiceEnabled && TextUtils.isEmpty(order.invoiceTitleEt.getText().toString())) {
            ToastUtil.show(order.getString(R.string.please_input_title));
        } else if (order.invoiceEnabled && TextUtils.isEmpty(order.invoiceAddressEt.getText().toString())) {
            ToastUtil.show(order.getString(R.string.please_input_address));
        } else {
            // Reached only when every check passes.
            order.createOrder();
        }
    }
}
