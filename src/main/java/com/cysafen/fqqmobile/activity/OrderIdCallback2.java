/*
 * Handles the reply to an order submission. On success it dismisses the loading dialog and opens
 * MallMyOrderDetail with the returned order id. Otherwise it sends the server message, or a
 * generic failure text, to showFailure.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BlowGetOrderId;

import api.BaseRequest;

class OrderIdCallback2 implements BaseRequest.ResponseListener<BlowGetOrderId> {

    final MallOrder order;

    OrderIdCallback2(MallOrder order) {
        this.order = order;
    }

    @Override
    public void onResponse(BlowGetOrderId response) {
        if (response.isSuccess()) {
            // Only this branch dismisses the dialog here; both failure paths call showFailure
            // instead.
            order.loadingDialog.dismiss();
            Intent intent = new Intent(order.context, MallMyOrderDetail.class);
            intent.putExtra("id", response.getId());
            order.startActivity(intent);
        } else {
            order.showFailure(response.getMessage());
        }
    }

    @Override
    public void onError(VolleyError error) {
        order.showFailure(order.getString(R.string.deal_fail));
    }
}
