package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.TicketBookModule;

import network.ApiRequest;
import util.ToastUtil;

/**
 * Handles the booking reply; loading is dismissed on every outcome.
 */
class TicketBookResponseListener implements ApiRequest.ResponseListener<TicketBookModule> {

    final TicketOrder order;

    TicketBookResponseListener(TicketOrder order) {
        this.order = order;
    }

    @Override
    public void onSuccess(TicketBookModule response) {
        if (response.isSuccess()) {
            order.handleBookResult(response);
        } else {
            // A failed booking shows the server's message and the user stays on the page.
            ToastUtil.show(response.getMessage());
        }
        order.dismissLoading();
    }

    @Override
    public void onError(VolleyError e) {
        order.dismissLoading();
        ToastUtil.show(order.getString(R.string.try_again_later));
    }
}
