/*
 * Opens the place to start a new order for the current orders tab: tab 0 opens Mall and tab 1
 * opens TicketSearch.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

class OrderJoinClickListener implements View.OnClickListener
{
    final SettingOrder owner;
    
    OrderJoinClickListener(final SettingOrder order) {
        this.owner = order;
    }
    
    @Override
    public void onClick(final View v) {
        Intent intent = null;
        if (this.owner.currentTab == 0) {
            intent = new Intent(this.owner.context, Mall.class);
        }
        // The two checks are separate ifs. Because currentTab holds a single value, at most one of
        // them sets the intent.
        if (this.owner.currentTab == 1) {
            intent = new Intent(this.owner.context, TicketSearch.class);
        }
        this.owner.startActivity(intent);
    }
}
