/*
 * Checks the order form in a fixed order: person selected, contact present, phone valid, email
 * valid, an adult included. It submits only when every check passes.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;
import android.widget.Toast;

import com.cysafen.fqqmobile.R;

class OrderSubmitListener2 implements View.OnClickListener {

    final MallOrder order;

    OrderSubmitListener2(MallOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // Only the first failing check shows its long toast and the rest are skipped, so problems
        // are reported one at a time in this order.
        if (!order.personSelected) {
            Toast.makeText(order.context, order.getString(R.string.select_person), Toast.LENGTH_LONG).show();
        } else if (!order.hasContact()) {
            Toast.makeText(order.context, order.getString(R.string.select_contact), Toast.LENGTH_LONG)
                    .show();
        } else if (!order.isPhoneValid()) {
            Toast.makeText(order.context, order.getString(R.string.input_sure_phone_number),
                    Toast.LENGTH_LONG).show();
        } else if (!order.isEmailValid()) {
            Toast.makeText(order.context, order.getString(R.string.input_sure_email), Toast.LENGTH_LONG)
                    .show();
        } else if (!order.hasAdult()) {
            Toast.makeText(order.context, order.getString(R.string.has_adult_warning), Toast.LENGTH_LONG)
                    .show();
        } else {
            // Reached only after every check above has passed.
            order.submitOrder();
        }
    }
}
