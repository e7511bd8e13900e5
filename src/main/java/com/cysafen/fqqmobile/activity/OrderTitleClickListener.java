package com.cysafen.fqqmobile.activity;

import android.view.View;

import com.cysafen.fqqmobile.FqqApplication;

/**
 * Shows the tab popup menu anchored at the order screen's title text, but only when the app is not
 * in English mode. Otherwise the click does nothing.
 */
class OrderTitleClickListener implements View.OnClickListener
{
    final SettingOrder owner;
    
    OrderTitleClickListener(final SettingOrder order) {
        this.owner = order;
    }
    
    @Override
    public void onClick(final View v) {
        if (!FqqApplication.getInstance().isEnglish()) {
            this.owner.tabMenu.show(this.owner.titleText);
        }
    }
}
