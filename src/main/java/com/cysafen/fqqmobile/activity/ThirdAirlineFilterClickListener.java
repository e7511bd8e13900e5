/*
 * Opens the airline filter list, and sort mode 6 sends the next pick to the order's airline. The
 * list holds "any" followed by the string form of each entry in flightNumbers.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import com.cysafen.fqqmobile.R;

class ThirdAirlineFilterClickListener implements View.OnClickListener {

    final TicketSearchList outer;

    ThirdAirlineFilterClickListener(TicketSearchList outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        this.outer.sortMode = 6;
        // The previous pick is read back from companyRadio's numeric tag.
        this.outer.transferAdapter.setSelectedIndex(Integer.valueOf(
                (String) this.outer.companyRadio.getTag()).intValue());

        this.outer.transferNames.clear();
        this.outer.transferNames.add(this.outer.getString(R.string.any));
        for (int i = 0; i < this.outer.flightNumbers.size(); i++) {
            this.outer.transferNames.add(this.outer.flightNumbers.get(i)
                    .toString());
        }

        this.outer.transferAdapter.setItems(this.outer.transferNames);
    }
}
