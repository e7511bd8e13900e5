/*
 * Opens the track screen for the day of the tapped list row, passing that row's date string under
 * the "date" extra.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FindItemClickListener implements AdapterView.OnItemClickListener {
    final FindActivity activity;

    FindItemClickListener(FindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes records directly, so the list rows must be in the same order as
        // activity.records.
        String selectedId = activity.records.get(position).getDate();
        Intent intent = new Intent(activity.context, FindTrackActivity.class);
        intent.putExtra("date", selectedId);
        activity.startActivity(intent);
    }
}
