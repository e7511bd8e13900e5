/*
 * Handles the hot-sales response for the search screen: on success it fills the guess layout,
 * routes its clicks to the search screen and makes it visible; errors are ignored.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.cysafen.module.BlowListModule;
import com.cysafen.module.entity.GoingBlow;
import api.BaseRequest;

import java.util.ArrayList;

class HotListCallback implements BaseRequest.ResponseListener<BlowListModule> {
    final BlowSearchList searchList;

    HotListCallback(BlowSearchList searchList) {
        this.searchList = searchList;
    }

    @Override
    public void onResponse(BlowListModule module) {
        if (module.isSuccess()) {
            ArrayList<GoingBlow> blows = module.getGoingList();
            // A null list or one with three or fewer entries is skipped, so the layout shows only
            // with at least four items.
            if (blows != null && blows.size() > 3) {
                searchList.guessLayout.setData(blows);
                searchList.guessLayout.setListener(searchList);
                searchList.guessLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        // do not show error message
    }
}
