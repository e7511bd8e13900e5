package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.module.BlowListModule;
import com.cysafen.module.entity.GoingBlow;
import app.adapter.GoingBlowAdapter;
import api.BaseRequest;

import java.util.ArrayList;

/**
 * Handles a page of sales for the selected category in Blow Sort page.
 */
class SortListCallback implements BaseRequest.ResponseListener<BlowListModule> {
    /**
     * Owning sort screen; this callback updates its adapter, page counter and flags.
     */
    final BlowSort sort;
    /**
     * True replaces the list contents; false appends the next page.
     */
    private final boolean refresh;

    SortListCallback(BlowSort sort, boolean refresh) {
        this.sort = sort;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(BlowListModule module) {
        if (module.isSuccess()) {
            // After any success, later failures no longer replace the list with the error view.
            sort.loadingMore = true;
            ArrayList<GoingBlow> blows = module.getGoingList();
            if (refresh) {
                // The first refresh creates the adapter; later refreshes reuse it so the ListView
                // keeps the same adapter.
                if (sort.adapter == null) {
                    // Create a new adapter to hold the blow entries.
                    sort.adapter = new GoingBlowAdapter(sort, blows, false);
                    sort.listView.setAdapter(sort.adapter);
                } else {
                    // Clear previous cached data.
                    sort.adapter.clear();
                    sort.adapter.appendBlows(blows);
                }
                // Move next page to load more results
                sort.pageNo++;
            } else {
                int size = blows.size();
                // An empty page leaves pageNo as it is, so the next pull asks for the same page
                // again.
                if (size > 0) {
                    sort.pageNo++;
                    sort.adapter.appendBlows(blows);
                }
            }
        }
        // Also runs when isSuccess is false.
        sort.hideLoading();
    }

    @Override
    public void onError(VolleyError error) {
        // Request error, hide loading status.
        sort.requesting = false;
        // Ends the pull indicator even though no data arrived.
        sort.resultList.onRefreshComplete();

        if (!sort.loadingMore) {
            sort.showError();
        }
    }
}
