/*
 * Click listener bound to the settings info screen; its onClick performs no action.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class PhoneClickListener implements View.OnClickListener
{
    final SettingInfo owner;
    
    PhoneClickListener(final SettingInfo info) {
        this.owner = info;
    }
    
    @Override
    public void onClick(final View v) {
    }
}
