/*
 * Handles the booking reply for the order screen. On success it passes the result to
 * TicketOrder.deliverBookResult, otherwise it shows the server message; it also closes loading.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.TicketBookModule;

import api.BaseRequest;
import app.util.ToastUtil;

class TicketBookResponseHandler implements BaseRequest.ResponseListener<TicketBookModule> {

    final TicketOrder order;

    TicketBookResponseHandler(TicketOrder order) {
        this.order = order;
    }

    @Override
    public void onResponse(TicketBookModule response) {
        if (response.isSuccess()) {
            TicketOrder.deliverBookResult(order, response);
        } else {
            ToastUtil.show(response.getMessage());
        }
        // Loading closes after the result is delivered or the message is shown, on both branches.
        order.dismissLoading();

    }

    @Override
    public void onError(VolleyError e) {
        // Network errors get a fixed retry-later message, since there is no server message to
        // show.
        order.dismissLoading();
        ToastUtil.show(order.getString(R.string.try_again_later));
    }
}
