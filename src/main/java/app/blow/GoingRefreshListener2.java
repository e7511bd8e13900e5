/*
 * Maps pull-down to a first-page refresh and pull-up to loading the page held in pageNo. Both are
 * ignored while requesting is set.
 */
package app.blow;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * List view pull to refresh listener
 */
class GoingRefreshListener2 implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final GoingBlowFragment fragment;

    GoingRefreshListener2(GoingBlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (!fragment.requesting) {
            // Reset before loadPage so the request carries page 1.
            fragment.pageNo = 1;
            fragment.loadPage(true, false);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (!fragment.requesting) {
            fragment.loadPage(false, false);
        }
    }
}
