/*
 * Applies the server's reply for the user's going blows to GoingBlowFragment. A refresh replaces
 * the adapter, or switches to the no-record panel and requests a guess list; a load-more appends.
 * Each reply that is not dropped ends in finishLoading, which hides the loader and clears
 * requesting.
 */
package app.blow;

import android.view.View;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BlowListModule;
import com.cysafen.module.entity.GoingBlow;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import api.BaseRequest;
import app.adapter.GoingBlowAdapter;

/**
 * Handles blow list response.
 */
class GoingFragmentListCallback implements BaseRequest.ResponseListener<BlowListModule> {

    final GoingBlowFragment fragment;
    private final boolean refresh;

    GoingFragmentListCallback(GoingBlowFragment fragment,
            boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onResponse(BlowListModule response) {
        // Once the fragment is destroyed, the reply is dropped without touching views or flags.
        if (fragment.destroyed) {
            return;
        }
        if (response.isSuccess()) {
            fragment.dataLoaded = true;
            final ArrayList<GoingBlow> goingList = response.getGoingList();
            if (refresh) {
                // An empty first page hides the list, shows the no-record image and hint, and
                // requests guess items. The return skips the finishLoading(true) call below.
                if (goingList.size() <= 0) {
                    if (!fragment.destroyed) {
                        fragment.finishLoading(false);
                    }
                    fragment.noRecordContainer.setVisibility(View.VISIBLE);
                    fragment.noRecordLayout.setImgBackground(fragment
                            .getResources().getDrawable(R.drawable.no_record));
                    fragment.noRecordLayout
                            .setHint(fragment.getString(R.string.no_blow_record));
                    fragment.loadGuessList();
                    return;
                }
                // A refresh builds a new adapter instead of clearing the old one.
                fragment.goingAdapter = new GoingBlowAdapter(fragment.context,
                        goingList, false);
                fragment.listView.setAdapter(fragment.goingAdapter);
                fragment.pageNo++;
                // With two or fewer items, pull-up is turned off. Example: 2 items switch the mode
                // to PULL_FROM_START, while 3 keep the current mode.
                if (goingList.size() <= 2) {
                    fragment.refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else {
                if (goingList.size() > 0) {
                    fragment.pageNo++;
                    fragment.goingAdapter.appendBlows(goingList);
                }
            }
        }
        // Also reached for unsuccessful replies, which leave the list content as it was and make
        // it visible.
        if (!fragment.destroyed) {
            fragment.finishLoading(true);
        }
    }

    @Override
    public void onError(VolleyError error) {
        fragment.requesting = false;
        fragment.refreshList.onRefreshComplete();
        // The error view appears only when no reply has succeeded since dataLoaded was last
        // cleared; otherwise the loaded list stays.
        if (!fragment.dataLoaded) {
            fragment.showLoadError();
        }
    }

}
