/*
 * Calendar callback that records the chosen dates on MallChooseDateAndQuantity and keeps its ready
 * flag and Next button in step.
 */
package com.cysafen.fqqmobile.activity;

import com.cysafen.fqqmobile.view.CalendarView;

class MallDateQuantityListener implements CalendarView.CalendarCallback {

    final MallChooseDateAndQuantity chooseDateAndQuantity;

    MallDateQuantityListener(MallChooseDateAndQuantity quantity) {
        this.chooseDateAndQuantity = quantity;
    }

    @Override
    public void onSingleDateSelected(String date) {
        chooseDateAndQuantity.extraNote = date;
        // Clearing the end date keeps a range left from an earlier choice from reaching MallOrder.
        chooseDateAndQuantity.extraInfo = "";
        chooseDateAndQuantity.ready = true;
        chooseDateAndQuantity.updateNextButton(chooseDateAndQuantity.ready);
    }

    @Override
    public void onRangeSelected(String dateFrom, String dateTo) {
        chooseDateAndQuantity.extraNote = dateFrom;
        chooseDateAndQuantity.extraInfo = dateTo;
        chooseDateAndQuantity.ready = true;
        chooseDateAndQuantity.updateNextButton(chooseDateAndQuantity.ready);
    }

    @Override
    public void onRangeCleared() {
        // The old dates stay in the fields, but with ready false the Next button does not send
        // them.
        chooseDateAndQuantity.ready = false;
        chooseDateAndQuantity.updateNextButton(chooseDateAndQuantity.ready);
    }
}
