package com.cysafen.fqqmobile.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Applies a list choice to the filter field chosen by sortMode (1 to 6, set by the tab listeners);
 * index 0 always means no restriction.
 */
class FilterSpinnerItemClickListener implements AdapterView.OnItemClickListener {

    final TicketSearchList outer;

    FilterSpinnerItemClickListener(TicketSearchList paramAvailableFlightsTW) {
        this.outer = paramAvailableFlightsTW;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int paramInt, long paramLong) {
        String str = null;
        // The radio tag stores the chosen index as a string, so reopening a tab restores its
        // selection.
        this.outer.transferAdapter.setSelectedIndex(paramInt);
        switch (this.outer.sortMode) {
            case 1:
                this.outer.transferRadio.setTag(String.valueOf(paramInt));
                // 第一项表示不限，用 99 标记
                this.outer.order.setTransfers(paramInt == 0 ? 99 : paramInt - 1);
                break;
            case 2:
                this.outer.tripRadio.setTag(String.valueOf(paramInt));
                // A null time range means unfiltered; otherwise the chosen label is later cut by
                // fixed character positions in the apply step.
                this.outer.order.setDepartureTime(paramInt != 0
                        ? ((String) this.outer.transferNames.get(paramInt)).toString() : str);
                break;
            case 3:
                this.outer.backhaulRadio.setTag(String.valueOf(paramInt));
                this.outer.order.setReturnTime(paramInt != 0
                        ? ((String) this.outer.transferNames.get(paramInt)).toString() : str);
                break;
            case 4:
                this.outer.startAirportRadio.setTag(String.valueOf(paramInt));
                this.outer.order.setDepartureAirport(paramInt != 0
                        ? ((String) this.outer.transferNames.get(paramInt)).toString() : str);
                break;
            case 5:
                this.outer.endAirportRadio.setTag(String.valueOf(paramInt));
                this.outer.order.setArrivalAirport(paramInt != 0
                        ? ((String) this.outer.transferNames.get(paramInt)).toString() : str);
                break;
            case 6:
                this.outer.companyRadio.setTag(String.valueOf(paramInt));
                this.outer.order.setAirline(paramInt != 0
                        ? ((String) this.outer.transferNames.get(paramInt)).toString() : str);
                break;
            default:
                break;
        }
    }
}
