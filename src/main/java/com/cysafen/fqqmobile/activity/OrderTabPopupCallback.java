package com.cysafen.fqqmobile.activity;

import com.cysafen.fqqmobile.view.PopMenu;

/**
 * Passes the index of the item chosen in the popup menu straight to the order screen's selectTab.
 */
class OrderTabPopupCallback implements PopMenu.OnMenuItemClickListener
{
    final SettingOrder owner;
    
    OrderTabPopupCallback(final SettingOrder order) {
        this.owner = order;
    }
    
    @Override
    public void onItemClick(final int index) {
        this.owner.selectTab(index);
    }
}
