/*
 * Filters the chooser's data off the main thread, then puts the filtered list into the list view
 * on the main thread. It reaches the chooser through the runnable and its watcher, and the
 * chooser's mode picks which filtered list and adapter are used.
 */
package com.cysafen.fqqmobile.activity;

import android.os.AsyncTask;

import com.cysafen.android.animation.AnimatedListAdapter;

import app.adapter.AirportCityAdapter;

// 搜索文本框改变的监听器，延迟执行的代码（过滤数据）
class FilterCityTask extends AsyncTask<Void, Void, Void> {
    final SearchDebounceRunnable runnable;
    /**
     * This is the search text captured when the change was posted, not the box's current content.
     */
    private final CharSequence text;

    FilterCityTask(SearchDebounceRunnable searchDebounceRunnable, CharSequence charSequence) {
        this.runnable = searchDebounceRunnable;
        this.text = charSequence;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // doInBackground runs on a worker thread, so filterByKeyword must only fill the filtered
        // lists and must not touch views.
        this.runnable.watcher.chooseCity.filterByKeyword(this.text.toString());
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        switch (this.runnable.watcher.chooseCity.mode) {
            case 0:
                this.runnable.watcher.chooseCity.airportAdapter.setItems(this.runnable.watcher.chooseCity.filteredAirports);
                // Every mode wraps its adapter in a new AnimatedListAdapter bound to the list view
                // and installs it, so each filter pass rebuilds the list.
                this.runnable.watcher.chooseCity.animatedAdapter = new AnimatedListAdapter(this.runnable.watcher.chooseCity.airportAdapter);
                this.runnable.watcher.chooseCity.animatedAdapter.setListView(this.runnable.watcher.chooseCity.listView);
                this.runnable.watcher.chooseCity.listView.setAdapter(this.runnable.watcher.chooseCity.animatedAdapter);
                break;
            case 1:
                // The city adapter is created anew rather than refilled; its last argument is true
                // only when the search text is empty.
                this.runnable.watcher.chooseCity.cityAdapter = new AirportCityAdapter(this.runnable.watcher.chooseCity.getApplicationContext(), this.runnable.watcher.chooseCity.isEnglish, this.runnable.watcher.chooseCity.filteredCities, this.text.length() <= 0);
                this.runnable.watcher.chooseCity.animatedAdapter = new AnimatedListAdapter(this.runnable.watcher.chooseCity.cityAdapter);
                this.runnable.watcher.chooseCity.animatedAdapter.setListView(this.runnable.watcher.chooseCity.listView);
                this.runnable.watcher.chooseCity.listView.setAdapter(this.runnable.watcher.chooseCity.animatedAdapter);
                break;
            case 2:
                this.runnable.watcher.chooseCity.countryAdapter.setItems(this.runnable.watcher.chooseCity.filteredCountries);
                this.runnable.watcher.chooseCity.animatedAdapter = new AnimatedListAdapter(this.runnable.watcher.chooseCity.countryAdapter);
                this.runnable.watcher.chooseCity.animatedAdapter.setListView(this.runnable.watcher.chooseCity.listView);
                this.runnable.watcher.chooseCity.listView.setAdapter(this.runnable.watcher.chooseCity.animatedAdapter);
                break;
        }
    }
}
