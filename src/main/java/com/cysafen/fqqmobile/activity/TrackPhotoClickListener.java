/*
 * When photos are selected on the track screen, shows a menu titled with the selected count whose
 * items are the collected tags, with taps handled by FindTrackOptionListener.
 */
package com.cysafen.fqqmobile.activity;

import android.app.AlertDialog;
import android.view.View;

class TrackPhotoClickListener implements View.OnClickListener {
    final FindTrackActivity activity;

    TrackPhotoClickListener(FindTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With nothing selected, the tap does nothing.
        if (activity.selectedPaths.size() != 0) {
            String[] trackStatus = activity.collectTags();
            // Show operation option for selected items.
            AlertDialog menu = new AlertDialog.Builder(activity)
                    .setTitle("共" + activity.selectedPaths.size() + "张相片")
                    .setItems(trackStatus, new FindTrackOptionListener(this,
                            trackStatus))
                    .create();
            menu.show();
        }
    }
}
