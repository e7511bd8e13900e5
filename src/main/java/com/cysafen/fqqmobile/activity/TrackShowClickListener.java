/*
 * Switches the track screen to its map view when the attached view is tapped.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class TrackShowClickListener implements View.OnClickListener {
    final FindTrackActivity activity;

    TrackShowClickListener(FindTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.switchToMap();
    }
}
