/*
 * For PublishBlowFragment, pull-down reloads page 1 and pull-up loads the page held in pageNo.
 * Both gestures are ignored while requesting is set.
 */
package app.blow;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Handle pull up or down to refresh action on list view
 */
class PublishRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final PublishBlowFragment fragment;

    PublishRefreshListener(PublishBlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        if (!fragment.requesting) {
            // Reset first so the refresh asks for page 1.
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
