/*
 * A thin click handler that passes the whole reset to SettingOrder.resetFilters and keeps no state
 * of its own.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

/**
 * "All" tab: clears the status and time filters and reloads the current order list.
 */
class OrderAllClickListener implements View.OnClickListener
{
    final SettingOrder owner;
    
    OrderAllClickListener(final SettingOrder order) {
        this.owner = order;
    }
    
    @Override
    public void onClick(final View v) {
        this.owner.resetFilters();
    }
}
