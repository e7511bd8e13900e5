/*
 * Follows the pull-to-refresh state of the home list. The three active states set the Blow
 * activity's title bar to GONE, so it takes no space, and reset makes it visible again. Each
 * callback casts the host activity to Blow.
 */
package app.blow;

import android.view.View;

import com.cysafen.fqqmobile.activity.Blow;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Hides the title bar while the list is pulled or refreshing
 */
class RefreshStateListener implements PullToRefreshBase.stateChangeListener {

    final BlowHomeFragment fragment;

    RefreshStateListener(BlowHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void reset() {
        ((Blow) fragment.getActivity()).titleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void pullToRefresh() {
        ((Blow) fragment.getActivity()).titleLayout.setVisibility(View.GONE);
    }

    @Override
    public void releaseToRefresh() {
        ((Blow) fragment.getActivity()).titleLayout.setVisibility(View.GONE);
    }

    @Override
    public void refreshing() {
        ((Blow) fragment.getActivity()).titleLayout.setVisibility(View.GONE);
    }
}
