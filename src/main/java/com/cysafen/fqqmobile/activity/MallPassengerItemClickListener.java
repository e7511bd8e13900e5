/*
 * Toggles one passenger's selection on MallChooseInfo when a row is tapped, updates chosenCount,
 * rewrites the highlighted header count and refreshes the list.
 */
package com.cysafen.fqqmobile.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.cysafen.fqqmobile.R;

import app.util.OrderFormatter;

class MallPassengerItemClickListener implements AdapterView.OnItemClickListener {

    final MallChooseInfo chooseInfo;

    MallPassengerItemClickListener(MallChooseInfo info) {
        this.chooseInfo = info;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position 0 is not a passenger; row n maps to selected[n - 1].
        if (position != 0) {
            boolean adjusted = chooseInfo.selected[position - 1];
            adjusted = !adjusted;
            // adjusted holds the new state while selected still holds the old one, so the count
            // moves only on a real change: false to true adds one, and true to false subtracts one
            // but never goes below zero.
            if (adjusted) {
                if (chooseInfo.selected[position - 1] == false
                        && chooseInfo.chosenCount >= 0) {
                    chooseInfo.chosenCount++;
                }
            } else {
                if (chooseInfo.selected[position - 1] != false
                        && chooseInfo.chosenCount > 0) {
                    chooseInfo.chosenCount--;
                }
            }
            chooseInfo.selected[position - 1] = adjusted;
            chooseInfo.headerText.setText(OrderFormatter
                    .buildHighlightedText(
                            chooseInfo
                                    .getString(R.string.mall_passenger_choose_chosen),
                            String.valueOf(chooseInfo.chosenCount),
                            chooseInfo
                                    .getString(R.string.mall_passenger_choose_unit),
                            Color.parseColor("#ECA339")));
            chooseInfo.adapter.notifyDataSetChanged();
        }
    }
}
