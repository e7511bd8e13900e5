/*
 * Makes one record the day's start point by setting start flag "1" on every record of the date and
 * then "0" on the chosen one.
 */
package com.cysafen.fqqmobile.activity;

import android.content.DialogInterface;

import java.util.ArrayList;

import model.FindPhoto;

/***
 * 将选中的记录设为起点的监听器
 */
class TrackSelectDialogListener implements DialogInterface.OnClickListener {
    final FindTrackActivity activity;
    private final int position;

    TrackSelectDialogListener(FindTrackActivity findTrackActivity, int position) {
        this.activity = findTrackActivity;
        // This value is used as the record id passed to getDailyById, not as a list index.
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (FindPhoto record : (ArrayList<FindPhoto>) (ArrayList) this.activity.trackDao.getDailyByDate(this.activity.date)) {
            record.setStartFlag("1");
            this.activity.trackDao.updateDaily(record);
        }
        // This must run after the loop, otherwise the loop would reset the chosen record to "1".
        FindPhoto selected = this.activity.trackDao.getDailyById(this.position);
        selected.setStartFlag("0");
        this.activity.trackDao.updateDaily(selected);
        this.activity.loadTracks();
    }
}
