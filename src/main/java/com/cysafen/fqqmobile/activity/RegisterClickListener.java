/*
 * On click, starts SettingRegister from the login screen with "isRegister" set to 0. The
 * forgotten-password click uses 1 and the post-registration login uses 2.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener
{
    final SettingLogin owner;
    
    RegisterClickListener(final SettingLogin login) {
        this.owner = login;
    }
    
    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent();
        intent.setClass(this.owner, SettingRegister.class);
        intent.putExtra("isRegister", 0);
        // SINGLE_TOP reuses a registration screen that is already on top instead of stacking a
        // second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.owner.startActivity(intent);
    }
}
