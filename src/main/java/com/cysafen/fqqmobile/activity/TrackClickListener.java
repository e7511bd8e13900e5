package com.cysafen.fqqmobile.activity;

import android.view.View;

import java.io.File;

import model.FindPhoto;

class TrackClickListener implements View.OnClickListener {
    final FindTrackActivity activity;

    TrackClickListener(FindTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Mode 1 opens the camera, mode 2 saves the map track, and any other mode does nothing.
        switch (activity.viewMode) {
            case 1:
                activity.launchCamera();
                break;
            case 2:
                // The button is disabled until saving ends, so repeated taps cannot add duplicate
                // records.
                activity.cameraButton.setClickable(false);
                activity.loadingDialog3.setLoadingText("保存中...");
                activity.loadingDialog3.startLoading();
                // File name is the largest record id plus one, the id of the record added below,
                // saved under the date folder.
                activity.saveViewAsPng(activity.mapView, activity.photoDir + File.separator +
                        activity.date + File.separator + (activity.trackDao.getMaxId() + 1));
                // Add the record to DB
                FindPhoto trackRecord = new FindPhoto();
                trackRecord.setType("1");
                trackRecord.setDate(activity.date);
                // The screen's date, which is also dateList's only entry when the day has photos.
                trackRecord.setTag(activity.date);
                trackRecord.setStatus("1");
                trackRecord.setFlag("1");
                activity.trackDao.addDaily(trackRecord);
                // Reloads before switching to the list, so the new record appears.
                activity.loadTracks();
                activity.switchToList();
                activity.loadingDialog3.dismiss();
                activity.cameraButton.setClickable(true);
        }
    }
}
