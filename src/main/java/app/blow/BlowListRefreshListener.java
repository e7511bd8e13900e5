/*
 * Maps the two pull gestures on BlowListFragment's list to loads: pull-down reloads page 1, and
 * pull-up advances pageNo and appends. Both are ignored while loading is set.
 */
package app.blow;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BlowListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final BlowListFragment owner;

    BlowListRefreshListener(BlowListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (!owner.loading) {
            owner.pageNo = 1;
            owner.loadData(true, false);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (!owner.loading) {
            // Example: with pages 1 and 2 shown, pull-up sets pageNo to 3 and requests page 3.
            owner.pageNo++;
            owner.loadData(false, false);
        }
    }
}
