/*
 * Pull gestures for GoingBlowListFragment: pull-down reloads page 1, and pull-up appends the page
 * at the current pageNo. Both are skipped while loading is set.
 */
package app.blow;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GoingRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final GoingBlowListFragment owner;

    GoingRefreshListener(GoingBlowListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(
            PullToRefreshBase<ListView> refreshView) {
        if (!owner.loading) {
            owner.pageNo = 1;
            owner.loadData(true, false);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // pageNo is already one past the last loaded page (for example, 2 after the first page)
        // because WinningRecordCallback advances it.
        if (!owner.loading) {
            owner.loadData(false, false);
        }
    }
}
