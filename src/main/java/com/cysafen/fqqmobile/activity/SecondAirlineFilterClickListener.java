/*
 * Opens the arrival-airport filter list, and sort mode 5 sends the next pick to the order's
 * arrival airport. The list holds "any" followed by the string form of each entry in the
 * activity's carriers list.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import com.cysafen.fqqmobile.R;

class SecondAirlineFilterClickListener implements View.OnClickListener {

    final TicketSearchList outer;

    SecondAirlineFilterClickListener(TicketSearchList outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        this.outer.sortMode = 5;
        // The previous pick is read back from endAirportRadio's numeric tag.
        this.outer.transferAdapter.setSelectedIndex(Integer.valueOf(
                (String) this.outer.endAirportRadio.getTag())
                .intValue());

        this.outer.transferNames.clear();
        this.outer.transferNames.add(this.outer.getString(R.string.any));

        for (int i = 0; i < this.outer.carriers.size(); i++) {
            this.outer.transferNames.add(this.outer.carriers.get(i).toString());
        }
        this.outer.transferAdapter.setItems(this.outer.transferNames);
    }
}
