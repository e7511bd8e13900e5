/*
 * Deletes the selected track photos. Each file's record gets file state "0" and the file is
 * removed; then the day's start point is repaired, the list is reloaded and edit mode ends.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import model.FindPhoto;

// 删除选中轨迹的监听器
class DeleteTrackListener implements View.OnClickListener {
    final FindTrackActivity activity;

    DeleteTrackListener(FindTrackActivity findTrackActivity) {
        this.activity = findTrackActivity;
    }

    @Override
    public void onClick(View v) {
        // With nothing selected, the tap does nothing, not even the toast.
        if (this.activity.selectedPaths.size() == 0) {
            return;
        }
        for (String path : this.activity.selectedPaths) {
            File file = new File(path);
            // Each file name must be the record's numeric id, because a non-numeric name throws
            // NumberFormatException.
            int no = Integer.parseInt(file.getName());
            FindPhoto record = this.activity.trackDao.getDailyById(no);
            record.setFileState("0");
            this.activity.trackDao.updateDaily(record);
            file.delete();
        }
        ArrayList records = (ArrayList) this.activity.trackDao.getDailyByDate(this.activity.date);
        // 没有起点时，把第一条记录设为起点
        if (records != null && records.size() > 0 && !this.activity.hasSelected(records)) {
            FindPhoto first = (FindPhoto) records.get(0);
            first.markAsStart();
            this.activity.trackDao.updateDaily(first);
        }
        this.activity.loadTracks();
        this.activity.exitEditMode();
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.activity.context, "删除成功", 1).show();
    }
}
