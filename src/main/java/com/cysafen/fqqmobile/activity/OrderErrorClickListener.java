/*
 * When the error view is clicked, reloads the order screen's orders by calling loadOrders with
 * false.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class OrderErrorClickListener implements View.OnClickListener
{
    final SettingOrder owner;
    
    OrderErrorClickListener(final SettingOrder order) {
        this.owner = order;
    }
    
    @Override
    public void onClick(final View v) {
        this.owner.loadOrders(false);
    }
}
