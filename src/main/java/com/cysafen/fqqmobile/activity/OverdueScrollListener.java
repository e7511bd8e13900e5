/*
 * Decides which pull direction the surrounding scroll view allows, based on where the list comes
 * to rest after scrolling.
 */
package com.cysafen.fqqmobile.activity;

import android.widget.AbsListView;

class OverdueScrollListener implements AbsListView.OnScrollListener {

    final MallMyWalletOverdue overdue;

    OverdueScrollListener(MallMyWalletOverdue overdue) {
        this.overdue = overdue;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Only the idle state changes the flags; fling and touch-scroll leave them as they
            // are.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    overdue.scrollView.setListCanPullUp(true);
                    overdue.scrollView.setListCanPullDown(false);
                }
                // This check runs after the bottom check, so a list that fits on screen ends with
                // pull-down only. With 3 items all visible, the first test enables pull-up, then
                // this one switches to pull-down.
                if (view.getFirstVisiblePosition() == 0) {
                    overdue.scrollView.setListCanPullDown(true);
                    overdue.scrollView.setListCanPullUp(false);
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
        }
    }

    /**
     * Left empty: positions are read only once scrolling stops.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }
}
