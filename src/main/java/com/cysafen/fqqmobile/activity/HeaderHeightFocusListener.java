/*
 * On the first global focus change, stores the chooser header's height in lastSelectedIndex and
 * unregisters itself, so later focus changes leave the value alone.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;
import android.view.ViewTreeObserver;

// 焦点改变的监听器（onGlobalFocusChanged），记录头部视图的高度
class HeaderHeightFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    final FlightChooseCity chooseCity;

    HeaderHeightFocusListener(FlightChooseCity flightChooseCity) {
        this.chooseCity = flightChooseCity;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // SearchDebounceRunnable uses this height as a negative top padding while a search is
        // active.
        this.chooseCity.lastSelectedIndex = this.chooseCity.headerView.getHeight();
        this.chooseCity.headerView.getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
    }
}
