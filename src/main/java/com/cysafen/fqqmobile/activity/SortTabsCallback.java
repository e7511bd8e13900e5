package com.cysafen.fqqmobile.activity;

import android.view.LayoutInflater;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BlowSortModule;
import api.BaseRequest;

/**
 * The response listener to handle loading sort tabs in Blow Sort page.
 */
class SortTabsCallback implements BaseRequest.ResponseListener<BlowSortModule> {
    final BlowSort sort;

    SortTabsCallback(BlowSort sort) {
        this.sort = sort;
    }

    /**
     * Adds one tab per category, then loads the first category.
     */
    @Override
    public void onResponse(BlowSortModule module) {
        if (module.isSuccess()) {
            // Put the category tabs into the tab layout.
            sort.categories = module.data;
            // An empty category list makes get(0) below throw.
            int size = sort.categories.size();
            for (int i = 0; i < size; i++) {
                // A null parent means the inflated tab gets its layout params from sortTab when
                // added.
                LayoutInflater inflater = LayoutInflater.from(sort);
                TextView tab = (TextView) inflater.inflate(
                        R.layout.view_sort_tab_item, null);
                tab.setText(sort.categories.get(i).getLabel());
                sort.sortTab.addTab(tab);
            }

            // Select the first one as current category, and start loading sales
            sort.category = sort.categories.get(0).getValue();
            // Refresh and first load: replaces the list and starts at the current pageNo.
            sort.loadSales(sort.category, true, true);
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Request error, reset the requesting flag.
        sort.requesting = false;
        // After any page has loaded, a failure keeps the shown results instead of the error view.
        if (!sort.loadingMore) {
            sort.showError();
        }
    }
}
