package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.module.entity.FullOrder;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final SettingOrder order;

    OrderItemClickListener(SettingOrder order) {
        this.order = order;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 1: ticket orders, 0: mall orders
        if (order.orderType == 1) {
            com.cysafen.module.entity.TicketOrder ticketOrder = (com.cysafen.module.entity.TicketOrder) order.ticketAdapter.getItem(position - 1);

            String language = FqqApplication.getInstance().isEnglish() ? "Unpaid" : "\u672a\u652f\u4ed8";
            if (ticketOrder.getStatus().equals(language)) {
                Intent intent = new Intent(order.context, TicketOrderPay.class);
                intent.putExtra("po", ticketOrder.getPo());
                order.startActivity(intent);
            }
        }

        if (order.orderType == 0) {
            FullOrder mOrder = (FullOrder) order.mallAdapter.getItem(position - 1);
            String orderId = mOrder.getId();
            Intent intent = new Intent(order.context, MallMyOrderDetail.class);
            intent.putExtra("id", orderId);
            intent.putExtra("showState", true);
            order.startActivity(intent);
        }
    }
}
