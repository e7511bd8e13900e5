/*
 * Switches the host Blow activity's title bar between two looks as the home list scrolls, based
 * only on the index of the first visible row.
 */
package app.blow;

import android.view.View;
import android.widget.AbsListView;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.activity.Blow;

/**
 * Handle blow list scroll
 */

class BlowScrollListener2 implements AbsListView.OnScrollListener {

    final BlowHomeFragment fragment;

    BlowScrollListener2(BlowHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                break;
            case SCROLL_STATE_FLING:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // Runs on every scroll callback. While row 0 or 1 is first visible, the title is
        // transparent and its text hidden; from row 2 on it turns deep blue and the text shows.
        // Each cast assumes the host activity is a Blow.
        if (firstVisibleItem < 2) {
            ((Blow) fragment.getActivity()).titleLayout.setBackgroundResource(R.color.transparent);
            ((Blow) fragment.getActivity()).blowText.setVisibility(View.INVISIBLE);
        } else {
            ((Blow) fragment.getActivity()).titleLayout.setBackgroundResource(R.color.deepBlue);
            ((Blow) fragment.getActivity()).blowText.setVisibility(View.VISIBLE);
        }
    }
}
