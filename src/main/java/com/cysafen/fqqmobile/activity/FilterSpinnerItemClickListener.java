/*
 * Records a pick in the filter list. sortMode, set by the filter button that opened the list,
 * decides which radio tag and which order setting receive the pick. The tag keeps the position so
 * the list can highlight it when reopened, and the order keeps the value that
 * FilterApplyClickListener tests.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;
import android.widget.AdapterView;

class FilterSpinnerItemClickListener implements AdapterView.OnItemClickListener {

    final TicketSearchList outer;

    FilterSpinnerItemClickListener(TicketSearchList list) {
        this.outer = list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        // Position 0 is the "any" entry in each list and is stored as null, or 99 for transfers,
        // so the filter ignores that setting.
        this.outer.transferAdapter.setSelectedIndex(position);
        switch (this.outer.sortMode) {
            case 1:
                this.outer.transferRadio.setTag(String.valueOf(position));
                // 第一项表示不限，用 99 标记
                this.outer.order.setTransfers(position == 0 ? 99 : position - 1);
                break;
            case 2:
                this.outer.tripRadio.setTag(String.valueOf(position));
                // The label itself is stored, and FilterApplyClickListener reads the hours and
                // minutes from fixed positions in it.
                this.outer.order.setDepartureTime(position != 0
                        ? this.outer.transferNames.get(position).toString() : null);
                break;
            case 3:
                this.outer.backhaulRadio.setTag(String.valueOf(position));
                this.outer.order.setReturnTime(position != 0
                        ? this.outer.transferNames.get(position).toString() : null);
                break;
            case 4:
                this.outer.startAirportRadio.setTag(String.valueOf(position));
                // FilterApplyClickListener compares airport and airline labels case-insensitively
                // with the ticket's values.
                this.outer.order.setDepartureAirport(position != 0
                        ? this.outer.transferNames.get(position).toString() : null);
                break;
            case 5:
                this.outer.endAirportRadio.setTag(String.valueOf(position));
                this.outer.order.setArrivalAirport(position != 0
                        ? this.outer.transferNames.get(position).toString() : null);
                break;
            case 6:
                this.outer.companyRadio.setTag(String.valueOf(position));
                this.outer.order.setAirline(position != 0
                        ? this.outer.transferNames.get(position).toString() : null);
                break;
            // Any other mode only moves the highlight.
            default:
                break;
        }
    }
}
