/*
 * Opens the return-time filter list. It sets sort mode 3, so FilterSpinnerItemClickListener stores
 * the next pick as the return time, and it refills the shared list from the backhaul string array.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import com.cysafen.fqqmobile.R;

import java.util.Arrays;

class BackhaulFilterClickListener implements View.OnClickListener {

    final TicketSearchList outer;

    BackhaulFilterClickListener(TicketSearchList outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        this.outer.sortMode = 3;
        // The radio's tag holds the last picked position as a numeric string, and
        // FilterResetClickListener sets it back to "0".
        this.outer.transferAdapter.setSelectedIndex(Integer.valueOf(
                (String) this.outer.backhaulRadio.getTag()).intValue());

        this.outer.transferNames.clear();
        this.outer.transferNames.addAll(Arrays.asList(this.outer.getResources()
                .getStringArray(R.array.backhaul)));
        this.outer.transferAdapter.setItems(this.outer.transferNames);
    }
}
