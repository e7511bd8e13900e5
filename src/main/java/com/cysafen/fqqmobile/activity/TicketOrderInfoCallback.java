/*
 * Fills the order pay screen from the order details reply. It decodes the routing with Gson, then
 * sets the order number, departure date, passenger counts and totals. The content is shown after
 * the reply is handled and hidden on a network error.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.TicketOrderInfoModule;
import com.cysafen.module.bean.Routing;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import api.BaseRequest;
import app.util.ToastUtil;

class TicketOrderInfoCallback implements BaseRequest.ResponseListener<TicketOrderInfoModule> {

    final TicketOrderPay orderPay;

    TicketOrderInfoCallback(TicketOrderPay orderPay) {
        this.orderPay = orderPay;
    }

    @Override
    public void onResponse(TicketOrderInfoModule response) {
        if (response.isSuccess()) {
            Gson gson = new Gson();
            // The routing arrives as a JSON string inside the reply and is decoded here before
            // display.
            Routing routing = gson.fromJson(response.data.routing, Routing.class);
            orderPay.showRouting(routing);
            orderPay.orderNoTv.setText(orderPay.getString(R.string.order_no, response.data.po));
            orderPay.depTimeTv.setText(orderPay.getString(R.string.depart_date, routing.departureDate));
            int adult = 0;
            int child = 0;
            try {
                JSONObject order = new JSONObject(response.data.ordercontent);
                // Adults are read before children, so if only "children" is missing, the adult
                // count read already is kept.
                adult = order.getInt("adults");
                child = order.getInt("children");
            } catch (JSONException e) {
                // counts that could not be read stay zero
            }
            orderPay.peopleNoTv.setText(orderPay.getString(R.string.passager_no, String.valueOf(adult), String.valueOf(child)));
            orderPay.priceTv.setText(orderPay.getString(R.string.total_pay, response.data.totalPayCny));
            // The yuan sign is joined to the raw total, so the amount appears as the server sent
            // it.
            orderPay.totalPriceTv.setText("￥" + response.data.totalPayCny);
        } else {
            ToastUtil.show(response.getMessage());
        }
        // Content is shown on both branches, so a failed reply still reveals the screen after the
        // toast.
        orderPay.showContent();
    }

    @Override
    public void onError(VolleyError e) {
        // On a network error the content is hidden and no message is shown.
        orderPay.hideContent();
    }
}
