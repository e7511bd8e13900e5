/*
 * On click, starts SettingRegister from the login screen with "isRegister" set to 1. The register
 * button uses 0 and the post-registration login uses 2.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

class ForgetPwdClickListener implements View.OnClickListener
{
    final SettingLogin owner;
    
    ForgetPwdClickListener(final SettingLogin login) {
        this.owner = login;
    }
    
    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent();
        intent.setClass(this.owner, SettingRegister.class);
        intent.putExtra("isRegister", 1);
        // SINGLE_TOP reuses an instance that is already on top of the task instead of stacking a
        // second one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.owner.startActivity(intent);
    }
}
