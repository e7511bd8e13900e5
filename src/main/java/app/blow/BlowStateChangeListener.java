/*
 * Hides the Blow activity's title bar while the list is being pulled, ready to release or
 * refreshing, and shows it again when the pull state resets.
 */
package app.blow;

import android.view.View;

import com.cysafen.fqqmobile.activity.Blow;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

//列表刷新状态处理
class BlowStateChangeListener implements PullToRefreshBase.stateChangeListener {
    final BlowListFragment owner;

    BlowStateChangeListener(BlowListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void reset() {
        ((Blow) owner.getActivity()).titleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the title takes no layout space during the pull.
     */
    @Override
    public void pullToRefresh() {
        ((Blow) owner.getActivity()).titleLayout.setVisibility(View.GONE);
    }

    @Override
    public void releaseToRefresh() {
        ((Blow) owner.getActivity()).titleLayout.setVisibility(View.GONE);
    }

    @Override
    public void refreshing() {
        ((Blow) owner.getActivity()).titleLayout.setVisibility(View.GONE);
    }
}
