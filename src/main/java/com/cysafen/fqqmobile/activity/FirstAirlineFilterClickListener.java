/*
 * Opens the departure-airport filter list, and sort mode 4 sends the next pick to the order's
 * departure airport. The list holds "any" followed by the string form of each entry in the
 * activity's dates list, so position 0 is "any" as the spinner listener expects.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import com.cysafen.fqqmobile.R;

class FirstAirlineFilterClickListener implements View.OnClickListener {

    final TicketSearchList outer;

    FirstAirlineFilterClickListener(TicketSearchList outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        this.outer.sortMode = 4;
        // The previous pick is read back from startAirportRadio's numeric tag.
        this.outer.transferAdapter.setSelectedIndex(Integer.valueOf(
                (String) this.outer.startAirportRadio.getTag())
                .intValue());

        this.outer.transferNames.clear();
        this.outer.transferNames.add(this.outer.getString(R.string.any));

        for (int i = 0; i < this.outer.dates.size(); i++) {
            this.outer.transferNames.add(this.outer.dates.get(i).toString());
        }
        this.outer.transferAdapter.setItems(this.outer.transferNames);
    }
}
