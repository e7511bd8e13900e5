/*
 * Saves the items chosen in a multi-choice dialog as one new track record for the activity's date,
 * then reloads the tracks.
 */
package com.cysafen.fqqmobile.activity;

import java.util.ArrayList;

import app.api.MultiChoiceDialog;
import model.FindPhoto;

// 保存被选中的轨迹的回调
class TrackSaveCallback implements MultiChoiceDialog.SelectionListener {
    final FindTrackActivity activity;

    TrackSaveCallback(FindTrackActivity findTrackActivity) {
        this.activity = findTrackActivity;
    }

    @Override
    public void onItemChanged(String key) {
    }

    @Override
    public void onSelect(String[] values, String key, String imei) {
        String s = "";
        for (String trackInfo : values) {
            s += trackInfo + ",";
        }

        // This drops the trailing comma, so ["a","b"] builds "a,b," and ends as "a,b"; an empty
        // selection throws here.
        s = s.substring(0, s.length() - 1);
        String start = "1";
        if (((ArrayList) this.activity.trackDao.getDailyByDate(this.activity.date)).size() == 0) {
            // A day's first record gets start flag "0", the same flag TrackSelectDialogListener
            // gives the chosen start point.
            start = "0";
        }

        FindPhoto record = new FindPhoto("0", start, this.activity.date, values[0], key, imei, s, "1");
        this.activity.trackDao.addDaily(record);
        this.activity.loadTracks();
    }

    @Override
    public void onCancel() {
    }
}
