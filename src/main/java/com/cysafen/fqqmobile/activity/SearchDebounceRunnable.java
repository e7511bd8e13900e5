/*
 * Runs one delayed search step. In mode 1 it hides or restores the letter index and the header,
 * then starts FilterCityTask with the captured text.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

// 延迟处理的命令(参见SearchTextWatcher)
class SearchDebounceRunnable implements Runnable {
    final SearchTextWatcher watcher;
    private final CharSequence text;

    SearchDebounceRunnable(SearchTextWatcher searchTextWatcher, CharSequence charSequence) {
        this.watcher = searchTextWatcher;
        this.text = charSequence;
    }

    @Override
    public void run() {
        if (1 == this.watcher.chooseCity.mode) {
            if (this.text.length() > 0) {
                // A non-empty search hides the letter index and shifts the list up by the header
                // height that HeaderHeightFocusListener stored, which moves the header out of
                // view.
                this.watcher.chooseCity.letterListView.setVisibility(View.INVISIBLE);
                this.watcher.chooseCity.listView.setPadding(0, -this.watcher.chooseCity.lastSelectedIndex, 0, 0);
            } else {
                this.watcher.chooseCity.letterListView.setVisibility(View.VISIBLE);
                this.watcher.chooseCity.listView.setPadding(0, 0, 0, 0);
            }
        }
        new FilterCityTask(this, this.text).execute(new Void[0]);
    }
}
