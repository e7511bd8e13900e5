/*
 * Switches the find screen back to its map mode when the attached view is tapped.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class FindRefreshClickListener implements View.OnClickListener {
    final FindActivity activity;

    FindRefreshClickListener(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMapMode();
    }
}
