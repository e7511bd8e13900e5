/*
 * Applies a page of going blows from the server to the home fragment, replacing the list on
 * refresh or appending on load-more, and advances the fragment's page counter. A reply always ends
 * with the fragment's onLoadFinished and the list's refresh completion. A network error instead
 * resets the loading state and shows the error view if nothing has loaded yet.
 */
package app.blow;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.activity.Blow;
import com.cysafen.module.BlowListModule;
import com.cysafen.module.entity.GoingBlow;

import java.util.ArrayList;

import api.BaseRequest;
import app.adapter.GoingBlowAdapter;
import app.util.BlowRefreshHelper;

/**
 * Handles blow list response.
 */
class BlowTabListCallback implements BaseRequest.ResponseListener<BlowListModule> {

    final BlowHomeFragment fragment;
    /**
     * refresh chooses replace or append. showList and showError are handed back to onLoadFinished,
     * and showError also decides whether the refresh helper is dismissed on error.
     */
    private final boolean refresh;
    private final boolean showList;
    private final boolean showError;

    BlowTabListCallback(BlowHomeFragment fragment, boolean refresh,
            boolean showList, boolean showError) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.showList = showList;
        this.showError = showError;
    }

    @Override
    public void onResponse(BlowListModule response) {
        if (!fragment.destroyed && response.isSuccess()) {
            fragment.loaded = true;
            final ArrayList<GoingBlow> goingList = response.getGoingList();
            if (refresh) {
                // The first successful refresh builds the adapter, attaches it, adds the headers
                // and shows the first-run guide. Later refreshes reuse the adapter by clearing and
                // refilling it.
                if (fragment.adapter == null) {
                    fragment.adapter = new GoingBlowAdapter(fragment.context,
                            goingList, false);
                    fragment.listWidget.setAdapter(fragment.adapter);
                    fragment.addHeaders();

                    ((Blow) fragment.getActivity()).showFirstRunGuide();
                } else {
                    fragment.adapter.clear();
                    fragment.adapter.appendBlows(goingList);
                }
                fragment.pageNo++;
            } else {
                // An empty load-more page leaves pageNo unchanged, so the next pull-up asks for
                // the same page again.
                if (goingList.size() > 0) {
                    fragment.pageNo++;
                    fragment.adapter.appendBlows(goingList);
                }
            }
        }
        // Reached even when the fragment is destroyed or the response failed.
        fragment.onLoadFinished(showList, showError);
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onError(VolleyError error) {
        if (fragment.destroyed) {
            return;
        }
        fragment.loading = false;
        fragment.listView.onRefreshComplete();
        // The error view appears only when no reply has succeeded since loaded was last cleared.
        if (!fragment.loaded) {
            fragment.showError();
        }
        if (showError) {
            BlowRefreshHelper.dismiss();
        }
    }

}
