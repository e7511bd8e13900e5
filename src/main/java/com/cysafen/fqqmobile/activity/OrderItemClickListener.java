/*
 * Opens the next screen for a tapped order row. On the ticket tab, only unpaid orders open
 * TicketOrderPay with their po; on the mall tab, every order opens MallMyOrderDetail with its id
 * and showState set.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.entity.FullOrder;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final SettingOrder order;

    OrderItemClickListener(SettingOrder order) {
        this.order = order;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // 1: ticket orders, 0: mall orders
        if (order.currentTab == 1) {
            // The adapter index is one less than the list position, so a tap at position 3 reads
            // item 2.
            com.cysafen.module.entity.TicketOrder ticketOrder = (com.cysafen.module.entity.TicketOrder) order.ticketOrderAdapter.getItem(position - 1);

            // TicketMyOrderModule fills the status from R.string.setting_unpaid, so the same text is compared.
            String language = FqqApplication.getInstance().getString(R.string.setting_unpaid);
            // Orders in any other status do nothing when tapped.
            if (ticketOrder.getStatus().equals(language)) {
                Intent intent = new Intent(order.context, TicketOrderPay.class);
                intent.putExtra("po", ticketOrder.getPo());
                order.startActivity(intent);
            }
        }

        // A separate if rather than else: currentTab values other than 0 and 1 match neither
        // branch, and the tap is ignored.
        if (order.currentTab == 0) {
            FullOrder mOrder = (FullOrder) order.fullOrderAdapter.getItem(position - 1);
            String orderId = mOrder.getId();
            Intent intent = new Intent(order.context, MallMyOrderDetail.class);
            intent.putExtra("id", orderId);
            intent.putExtra("showState", true);
            order.startActivity(intent);
        }
    }
}
