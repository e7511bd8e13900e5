/*
 * Changes the Blow activity's title bar as BlowListFragment's list scrolls. Near the top the title
 * is transparent and blowText is hidden; further down the title is deep blue and blowText is
 * shown.
 */
package app.blow;

import android.view.View;
import android.widget.AbsListView;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.activity.Blow;

class BlowScrollListener implements AbsListView.OnScrollListener {
    final BlowListFragment owner;

    BlowScrollListener(BlowListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //滚动状态时对于的处理
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every scroll and sets the title each time. A firstVisibleItem of 0 or 1 counts as
     * near the top, and from 2 on the theme color applies. The host activity must be a Blow.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        //当ListView滚动到前两不的时候，标题为透明背景，反之则为主题颜色
        if (firstVisibleItem < 2) {
            ((Blow) owner.getActivity()).titleLayout.setBackgroundResource(R.color.transparent);
            ((Blow) owner.getActivity()).blowText.setVisibility(View.INVISIBLE);
        } else {
            ((Blow) owner.getActivity()).titleLayout.setBackgroundResource(R.color.deepBlue);
            ((Blow) owner.getActivity()).blowText.setVisibility(View.VISIBLE);
        }
    }
}
