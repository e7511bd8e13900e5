/*
 * Opens the departure-time filter list. Sort mode 2 makes the next pick the departure time window,
 * and the shared list is refilled from the deparTureTime string array.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import com.cysafen.fqqmobile.R;

import java.util.Arrays;

class DepartureTimeFilterClickListener implements View.OnClickListener {

    final TicketSearchList outer;

    DepartureTimeFilterClickListener(TicketSearchList outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        this.outer.sortMode = 2;
        // The previous pick is read back from tripRadio's numeric tag so it stays highlighted.
        this.outer.transferAdapter.setSelectedIndex(Integer.valueOf(
                (String) this.outer.tripRadio.getTag()).intValue());

        this.outer.transferNames.clear();
        this.outer.transferNames.addAll(Arrays.asList(this.outer.getResources()
                .getStringArray(R.array.deparTureTime)));
        this.outer.transferAdapter.setItems(this.outer.transferNames);
    }
}
