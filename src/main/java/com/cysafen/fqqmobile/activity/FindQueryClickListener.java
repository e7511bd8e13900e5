/*
 * Switches the find screen to its track mode when the attached view is tapped.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class FindQueryClickListener implements View.OnClickListener {
    final FindActivity activity;

    FindQueryClickListener(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTrackMode();
    }
}
