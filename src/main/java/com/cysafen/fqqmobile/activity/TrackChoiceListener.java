/*
 * Applies the tag picked in a choice dialog to every given record, saves each one, then reloads
 * the track list.
 */
package com.cysafen.fqqmobile.activity;

import android.content.DialogInterface;

import java.util.ArrayList;

import model.FindPhoto;

class TrackChoiceListener implements DialogInterface.OnClickListener {
    final FindTrackActivity activity;
    private final ArrayList<FindPhoto> items;
    private final String[] choices;

    TrackChoiceListener(FindTrackActivity activity, ArrayList<FindPhoto> items, String[] choices) {
        this.activity = activity;
        this.items = items;
        this.choices = choices;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (FindPhoto item : items) {
            // which is the index of the tapped dialog row, so choices must be in the same order as
            // the dialog's items.
            item.setTag(choices[which]);
            activity.trackDao.updateDaily(item);
        }
        // Reloading once after all updates lets the list show the new tags.
        activity.loadTracks();
    }
}
