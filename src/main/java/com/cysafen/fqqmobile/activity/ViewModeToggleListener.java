/*
 * Switches the track list between view and edit mode and rebuilds its adapter, because the editing
 * flag is passed to the adapter's constructor.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import app.adapter.FindTrackGroupAdapter;

// 切换编辑模式的监听器
class ViewModeToggleListener implements View.OnClickListener {
    final FindTrackActivity activity;

    ViewModeToggleListener(FindTrackActivity findTrackActivity) {
        this.activity = findTrackActivity;
    }

    @Override
    public void onClick(View v) {
        // The flag flips before enterEditMode or exitEditMode runs, so both see the new state.
        this.activity.editing = !this.activity.editing;
        if (this.activity.editing) {
            this.activity.enterEditMode();
        } else {
            this.activity.exitEditMode();
        }
        this.activity.adapter = new FindTrackGroupAdapter(this.activity.context, this.activity.tracksByDate, this.activity.dateList, this.activity, this.activity.editing, this.activity);
        // The group header click, as loadTracks sets it on its adapter.
        this.activity.adapter.setClickListener(this.activity);
        this.activity.listView.setAdapter(this.activity.adapter);
    }
}
