/*
 * Handles the two swipe-menu buttons on MallChooseInfo's passenger rows. Index 0 opens
 * MallOrderInputInfo to edit that person, and index 1 deletes the person and compacts the
 * selection state; the button order comes from MallPassengerSwipeMenuCreator.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.graphics.Color;

import com.cysafen.android.animation.SwipeMenu;
import com.cysafen.android.animation.SwipeMenuListView;
import com.cysafen.fqqmobile.R;

import app.util.OrderFormatter;

import model.PassengerInfo;

class MallPassengerSwipeListener implements SwipeMenuListView.OnMenuItemClickListener {

    final MallChooseInfo chooseInfo;

    MallPassengerSwipeListener(MallChooseInfo info) {
        this.chooseInfo = info;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                Intent intent = new Intent();
                intent.setClass(chooseInfo.context,
                        MallOrderInputInfo.class);
                // The person is reloaded from personDao by id; if none is found, the edit screen
                // opens without a "personInfo" extra.
                int personId = chooseInfo.persons.get(position).getId();
                PassengerInfo p = chooseInfo.personDao
                        .findById(personId);
                if (p != null) {
                    intent.putExtra("personInfo", p);
                }
                chooseInfo.startActivity(intent);
                break;

            case 1:
                if (position >= 0) {
                    // Deletes from the store first, then from the list, so the row index still
                    // refers to the same person. The selection flags move up with the rows, and a
                    // picked person leaves the chosen count.
                    chooseInfo.personDao.delete(chooseInfo.persons.get(position));
                    chooseInfo.persons.remove(position);
                    if (chooseInfo.selected[position]) {
                        chooseInfo.chosenCount--;
                    }
                    // Worked example: four persons with flags [F, T, F, T] and position 1 deleted;
                    // chosenCount drops by one, and copying flag 0 then flags 2 to 3 gives [F, F,
                    // T].
                    boolean[] selected = new boolean[chooseInfo.persons.size()];
                    System.arraycopy(chooseInfo.selected, 0, selected, 0, position);
                    System.arraycopy(chooseInfo.selected, position + 1, selected, position, selected.length - position);
                    chooseInfo.selected = selected;
                    // The header count and the list are refreshed the same way as after a tap on a
                    // row.
                    chooseInfo.headerText.setText(OrderFormatter.buildHighlightedText(chooseInfo.getString(R.string.mall_passenger_choose_chosen), String.valueOf(chooseInfo.chosenCount), chooseInfo.getString(R.string.mall_passenger_choose_unit), Color.parseColor("#ECA339")));
                    chooseInfo.adapter.notifyDataSetChanged();
                }
                break;
        }
        return false;
    }
}
