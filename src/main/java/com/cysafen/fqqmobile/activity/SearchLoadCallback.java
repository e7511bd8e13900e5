/*
 * Handles the search response for the search screen. A fresh search (refresh false) shows history
 * plus a not-found note when nothing matched, or else saves the keyword and binds a new adapter; a
 * load-more request (refresh true) appends to the existing adapter. Server failures toast the
 * server message; network errors switch to the error view.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BlowListModule;
import com.cysafen.module.entity.GoingBlow;
import app.adapter.GoingBlowAdapter;
import api.BaseRequest;
import app.util.ToastUtil;

import java.util.ArrayList;

/**
 * The response listener to handle search result in Blow Search page.
 *
 */
class SearchLoadCallback implements BaseRequest.ResponseListener<BlowListModule> {
    final BlowSearchList searchList;
    private final boolean refresh;
    private final String keyword;

    SearchLoadCallback(BlowSearchList searchList, boolean refresh, String keyword) {
        this.searchList = searchList;
        this.refresh = refresh;
        this.keyword = keyword;
    }

    @Override
    public void onResponse(BlowListModule module) {
        if (module.isSuccess()) {
            ArrayList<GoingBlow> blows = module.getGoingList();
            if (!refresh) {
                // This path returns before hideLoading, so it re-enables the search button and
                // clears requesting itself.
                if (blows.size() == 0) {
                    searchList.showHistory();
                    searchList.showNotFound(keyword);
                    searchList.searchButton.setEnabled(true);
                    searchList.requesting = false;
                    return;
                }
                searchList.showResults();
                searchList.saveHistory(keyword);
                searchList.searchAdapter = new GoingBlowAdapter(searchList, blows, false);
                searchList.listView.setAdapter(searchList.searchAdapter);
            } else {
                // Appending needs the adapter made by an earlier fresh search.
                searchList.searchAdapter.appendBlows(blows);
            }
        } else {
            ToastUtil.show(module.getMessage());
        }

        searchList.hideLoading();
    }

    @Override
    public void onError(VolleyError error) {
		/* Show error view */
        searchList.showError();
        ToastUtil.show(searchList.getString(R.string.load_text));
    }
}
