/*
 * Opens the transfers filter list, and sort mode 1 makes the next pick set the order's transfer
 * count. The list is refilled from the transfers string array.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import com.cysafen.fqqmobile.R;

import java.util.Arrays;

// 筛选过滤
class TransfersFilterClickListener implements View.OnClickListener {

    final TicketSearchList outer;

    TransfersFilterClickListener(TicketSearchList outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        this.outer.sortMode = 1;
        // The position is read back from transferRadio's tag so the last pick stays highlighted.
        this.outer.transferAdapter.setSelectedIndex(Integer.valueOf(
                (String) this.outer.transferRadio.getTag()).intValue());

        this.outer.transferNames.clear();

        this.outer.transferNames.addAll(Arrays.asList(this.outer.getResources()
                .getStringArray(R.array.transfers)));
        this.outer.transferAdapter.setItems(this.outer.transferNames);
    }
}
