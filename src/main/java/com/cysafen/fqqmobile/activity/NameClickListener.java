/*
 * On click, starts the intent shared from the settings info screen, tagged with "jump" set to 0.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

class NameClickListener implements View.OnClickListener
{
    final SettingInfo owner;
    private final Intent intent;
    
    NameClickListener(final SettingInfo info, final Intent intent) {
        this.owner = info;
        this.intent = intent;
    }
    
    @Override
    public void onClick(final View v) {
        // The same intent object is changed on every click, and this overwrites any "jump" value
        // set on it earlier.
        this.intent.putExtra("jump", 0);
        this.owner.startActivity(this.intent);
    }
}
