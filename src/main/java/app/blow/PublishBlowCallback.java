/*
 * Receives a page of published blows for PublishBlowFragment and writes the results straight into
 * the fragment's fields. A refresh replaces the adapter with the new list, while any other load
 * appends to the existing adapter. pageNo goes up by one only when a page brings items. An empty
 * refresh shows the no-record view and loads the guess list instead. Errors clear the requesting
 * flag, stop the pull-to-refresh spinner and show the load error only if nothing has loaded yet.
 */
package app.blow;

import android.view.View;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BlowListModule;
import com.cysafen.module.entity.PublishBlow;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import api.BaseRequest;
import app.adapter.PublishBlowAdapter;

class PublishBlowCallback
        implements BaseRequest.ResponseListener<BlowListModule> {
    final PublishBlowFragment fragment;
    /**
     * True for a load that replaces the list; false for a load that appends the next page.
     */
    private final boolean refresh;

    PublishBlowCallback(PublishBlowFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    public void onError(VolleyError error) {
        this.fragment.requesting = false;
        this.fragment.refreshList.onRefreshComplete();
        if (!this.fragment.dataLoaded) {
            this.fragment.showLoadError();
        }
    }

    public void onResponse(BlowListModule module) {
        if (module.isSuccess()) {
            this.fragment.dataLoaded = true;
            ArrayList<PublishBlow> arrayList = module.getPublishList();
            if (this.refresh) {
                if (arrayList.size() > 0) {
                    this.fragment.publishAdapter = new PublishBlowAdapter(this.fragment.context, arrayList, this.fragment);
                    this.fragment.listView.setAdapter(this.fragment.publishAdapter);
                    this.fragment.pageNo = 1 + this.fragment.pageNo;
                    // Two or fewer items allow only pulling from the start, which turns off
                    // pulling up to load more.
                    if (arrayList.size() <= 2) {
                        this.fragment.refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                } else {
                    // When the fragment is destroyed, nothing is done, so the code never reaches
                    // its resources or its activity.
                    if (this.fragment.destroyed) {
                        return;
                    }
                    this.fragment.finishLoading(false);
                    this.fragment.noRecordContainer.setVisibility(View.VISIBLE);
                    this.fragment.noRecordLayout.setImgBackground(this.fragment.getResources().getDrawable(R.drawable.no_record));
                    this.fragment.noRecordLayout.setHint(this.fragment.getActivity().getString(R.string.no_blow_record));
                    this.fragment.loadGuessList();
                    // Returning here skips finishLoading(true), because the no-record view was
                    // just shown with finishLoading(false).
                    return;
                }
            } else if (arrayList.size() > 0) {
                this.fragment.pageNo = 1 + this.fragment.pageNo;
                // An append needs an adapter made by an earlier non-empty refresh.
                this.fragment.publishAdapter.appendBlows(arrayList);
            }
        }
        // Unsuccessful modules also reach this point and are finished as loaded.
        if (!fragment.destroyed) {
            fragment.finishLoading(true);
        }
    }
}
