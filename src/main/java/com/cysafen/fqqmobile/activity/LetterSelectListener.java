/*
 * Scrolls the chooser list to the first city under a tapped index letter; only mode 1 reacts.
 */
package com.cysafen.fqqmobile.activity;

import com.cysafen.fqqmobile.view.MyLetterListView;

// 字母被选择的监听器（onLetterChanged）
class LetterSelectListener implements MyLetterListView.LetterChangeCallback {
    final FlightChooseCity chooseCity;

    LetterSelectListener(FlightChooseCity flightChooseCity) {
        this.chooseCity = flightChooseCity;
    }

    @Override
    public void onLetterChanged(String s) {
        int letterPosition;
        if (1 == this.chooseCity.mode) {
            // Only the first character of the letter is used as the section key, and a negative
            // position is passed to setSelection unshifted.
            letterPosition = this.chooseCity.cityAdapter.getPositionForSection(s.charAt(0));
            // The list's positions count the hot-city header first, the adapter's do not.
            this.chooseCity.listView.setSelection(letterPosition < 0 ? letterPosition : letterPosition + this.chooseCity.listView.getHeaderViewsCount());
        }
    }
}
