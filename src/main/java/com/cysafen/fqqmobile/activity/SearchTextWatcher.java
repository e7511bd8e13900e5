/*
 * Sends each search-box edit to the city chooser 150 ms later through SearchDebounceRunnable.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

// 搜索文本框改变的监听器（onTextChanged）
class SearchTextWatcher implements TextWatcher {
    final FlightChooseCity chooseCity;

    SearchTextWatcher(FlightChooseCity flightChooseCity) {
        this.chooseCity = flightChooseCity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change posts its own runnable holding the text at that moment; nothing here cancels
        // earlier ones, so every edit is filtered in turn.
        new Handler().postDelayed(new SearchDebounceRunnable(this, s), 150);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
