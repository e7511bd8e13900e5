/*
 * Handles the pre-booking reply for the order screen. On success it fills the fare rule texts and
 * seat count, and on code "501" it also swaps in a new routing and alerts the user to a price
 * change. Failure closes the screen.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.TicketPreBookModule;

import api.BaseRequest;
import app.util.ToastUtil;

class TicketPreBookCallback implements BaseRequest.ResponseListener<TicketPreBookModule> {

    final TicketOrder order;

    TicketPreBookCallback(TicketOrder order) {
        this.order = order;
    }

    @Override
    public void onResponse(TicketPreBookModule response) {
        if (response.isSuccess()) {
            // The rules object is kept on the order, so later code can read it without another
            // request.
            order.rule = response.data.rules;
            order.otherRuleTv.setText(order.rule.other);
            order.packageRuleTv.setText(order.rule.baggage);
            order.cancelRuleTv.setText(order.rule.cancellation);
            order.changeRuleTv.setText(order.rule.change);
            // personCount becomes the seat cap that ChooseInfoClickListener passes to the
            // passenger picker as "max".
            order.personCount = response.data.maxSeats;
            order.maxSeatTv.setText(order.getString(R.string.ticket_left, order.personCount));
            // Code "501" still counts as success but carries a changed routing. The layout is
            // rebuilt from that routing before the dialog quotes its adult price.
            if (response.getCode().equals("501")) {
                order.routing = response.data.routing;
                order.setupTicketLayout();
                order.showPriceChangeDialog(order.getString(R.string.price_has_changed, String.valueOf(response.data.routing.getAdultPrice())), true);
            }
            order.showContent();
        } else {
            ToastUtil.show(order.getString(R.string.ticket_routing_error));
            // A failed reply ends the order screen, because no routing can be booked.
            order.finish();
        }
    }

    @Override
    public void onError(VolleyError e) {
        // Network errors show the error state and keep the screen open, unlike the failed reply
        // above.
        order.showError();
    }
}
