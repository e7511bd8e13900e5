/*
 * Switches the track screen to its list view when the attached view is tapped.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class TrackRefreshClickListener implements View.OnClickListener {
    final FindTrackActivity activity;

    TrackRefreshClickListener(FindTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchToList();
    }
}
