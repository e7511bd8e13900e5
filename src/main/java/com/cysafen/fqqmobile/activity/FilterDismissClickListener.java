/*
 * Closes the filter popup without applying it, clears the popup reference and unchecks the
 * synthesis radio.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class FilterDismissClickListener implements View.OnClickListener {

    final TicketSearchList outer;

    FilterDismissClickListener(TicketSearchList outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        this.outer.iconAdapter.dismiss();
        // iconAdapter is null from here on, so it must be set again before any later call on it.
        this.outer.iconAdapter = null;

        this.outer.synthesisRadio.setChecked(false);
    }
}
