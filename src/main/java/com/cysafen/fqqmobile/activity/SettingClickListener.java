/*
 * Starts the Setting screen from the home activity when the attached view is tapped, with no
 * extras or flags.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

/**
 *
 * The click listener for go to setting page.
 */
class SettingClickListener implements View.OnClickListener {
    final BaseHomeActivity activity;

    SettingClickListener(BaseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, Setting.class);
        activity.startActivity(i);
    }
}
