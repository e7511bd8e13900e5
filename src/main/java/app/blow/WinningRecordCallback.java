/*
 * Handles a page of winning records for GoingBlowListFragment. On a first-page load it either
 * shows the empty state and fetches suggestions, or installs a new adapter; on an append it adds
 * any records returned. pageNo advances only after a non-empty page. The load finishes through
 * showLoadResult, or through showError on a network error.
 */
package app.blow;

import android.view.View;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BlowWinningRecordModule;
import com.cysafen.module.entity.UserWinningRecord;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

import api.BaseRequest;
import app.adapter.WinningRecordAdapter;

//请求成功获得数据后的回调监听
class WinningRecordCallback implements BaseRequest.ResponseListener<BlowWinningRecordModule> {
    final GoingBlowListFragment owner;
    /**
     * true for page-1 loads and false for pull-up appends.
     */
    private final boolean clearList;

    WinningRecordCallback(GoingBlowListFragment owner, boolean clearList) {
        this.owner = owner;
        this.clearList = clearList;
    }

    @Override
    public void onResponse(BlowWinningRecordModule module) {
        if (module.isSuccess()) {
            // Set even for an empty result, so a later network error keeps the current screen
            // instead of showing the error view.
            owner.loaded = true;
            ArrayList<UserWinningRecord> recordList = module.getUserWinningRecordList();
            if (clearList) {
                // Empty first page: the list stays hidden, the no-record header appears with its
                // image and hint, and the suggestions are requested. Returning here skips the
                // showLoadResult(true) at the end.
                if (recordList.size() <= 0) {
                    if (owner.destroyed) {
                        return;
                    }
                    owner.showLoadResult(false);
                    owner.headerContainer.setVisibility(View.VISIBLE);
                    owner.noRecordLayout.setImgBackground(owner.getResources().getDrawable(R.drawable.no_record));
                    owner.noRecordLayout.setHint(owner.getActivity().getString(R.string.blow_hint));
                    //加载猜你可能喜欢的数据
                    owner.loadGoingList();
                    return;
                }
                owner.adapter = new WinningRecordAdapter(owner.context, recordList, owner.getActivity());
                owner.listView.setAdapter(owner.adapter);
                // Page 1 has loaded, so the next pull-up asks for page 2.
                owner.pageNo++;
                //下拉刷新只显示一页的时候，隐藏尾部刷新
                if (recordList.size() <= 2) {
                    // Example: two records turn off pull-up, while three keep BOTH; the next
                    // onResume sets BOTH again.
                    owner.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
            } else if (recordList.size() > 0) {
                // An empty append leaves pageNo unchanged, so the next pull-up asks for the same
                // page again.
                owner.pageNo++;
                owner.adapter.addRecords(recordList);
            }
        }
        // Also reached when isSuccess is false, so a failed response still ends the load and shows
        // the list.
        if (!owner.destroyed) {
            owner.showLoadResult(true);
        }
    }

    @Override
    public void onError(VolleyError error) {
        owner.loading = false;
        owner.refreshView.onRefreshComplete();

        // The error view appears only if nothing has loaded since the last reset.
        if (!owner.loaded) {
            owner.showError();
        }
    }
}
