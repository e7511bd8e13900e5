/*
 * Pull gestures for BlowHomeFragment: pull-down resets to page 1 and reloads, and pull-up requests
 * the fragment's current pageNo as an append. Both are skipped while loading is set.
 */
package app.blow;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final BlowHomeFragment owner;

    HomeRefreshListener(BlowHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!owner.loading) {
            owner.pageNo = 1;
            owner.loadData(true, false, false);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageNo is left unchanged here, and neither load shows the loading view or the refresh
        // helper.
        if (!owner.loading) {
            owner.loadData(false, false, false);
        }
    }
}
