/*
 * Forwards a click on the avatar view to the owning settings info screen, which then shows its
 * picker dialog.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class AvatarClickListener implements View.OnClickListener
{
    final SettingInfo owner;
    
    AvatarClickListener(final SettingInfo info) {
        this.owner = info;
    }
    
    @Override
    public void onClick(final View v) {
        this.owner.showPickerDialog(this.owner);
    }
}
