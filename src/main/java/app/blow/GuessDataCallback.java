/*
 * Fills and shows GoingBlowFragment's guess layout from a successful reply. Unsuccessful replies
 * and network errors leave the layout unchanged.
 */
package app.blow;

import android.view.View;

import com.android.volley.VolleyError;
import com.cysafen.module.BlowListModule;
import com.cysafen.module.entity.GoingBlow;

import java.util.ArrayList;

import api.BaseRequest;

/**
 * Handles guess blow list when the list is empty
 */
class GuessDataCallback implements BaseRequest.ResponseListener<BlowListModule> {

    final GoingBlowFragment fragment;

    GuessDataCallback(GoingBlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BlowListModule response) {
        if (response.isSuccess()) {
            final ArrayList<GoingBlow> blowList = response.getGoingList();
            fragment.guessLayout.setData(blowList);
            // The fragment receives guess item taps through onItemSelected, which opens the detail
            // screen.
            fragment.guessLayout.setListener(fragment);
            fragment.guessLayout.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onError(VolleyError error) {

    }
}
