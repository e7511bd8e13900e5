/*
 * Applies the option picked in a dialog as the label of every selected track record, then reloads
 * the tracks, leaves edit mode and confirms with a toast.
 */
package com.cysafen.fqqmobile.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

import model.FindPhoto;

// 为选中的轨迹设置所选选项的监听器
class FindTrackOptionListener implements DialogInterface.OnClickListener {
    final TrackPhotoClickListener listener;
    /**
     * The labels are in dialog order, since which indexes into this array.
     */
    private final String[] str;

    FindTrackOptionListener(TrackPhotoClickListener trackPhotoClickListener, String[] str) {
        this.listener = trackPhotoClickListener;
        this.str = str;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        for (String path : this.listener.activity.selectedPaths) {
            File file = new File(path);
            // The file name is the record id, as in DeleteTrackListener, so a non-numeric name
            // throws.
            int no = Integer.parseInt(file.getName());
            FindPhoto record = this.listener.activity.trackDao.getDailyById(no);
            record.setLabel(this.str[which]);
            this.listener.activity.trackDao.updateDaily(record);
        }
        this.listener.activity.loadTracks();
        this.listener.activity.exitEditMode();
        Toast.makeText(this.listener.activity.context, "操作成功", Toast.LENGTH_LONG).show();
    }
}
