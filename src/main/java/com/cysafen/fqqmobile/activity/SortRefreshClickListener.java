package com.cysafen.fqqmobile.activity;

import android.view.View;

/**
 * The click listener for the refresh button in Blow Sort page.
 */
class SortRefreshClickListener implements View.OnClickListener {
    final BlowSort sort;

    SortRefreshClickListener(BlowSort sort) {
        this.sort = sort;
    }

    @Override
    public void onClick(View v) {
        // Clearing loadingMore lets a failure during this reload show the error view.
        sort.loadingMore = false;
        // Starts again from page 1 and reloads the category tabs.
        sort.pageNo = 1;
        sort.loadCategories();
    }
}
