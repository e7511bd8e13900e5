/*
 * Clears the home fragment's destroyed and loaded flags, sets pageNo to 1 and requests data again
 * through loadData with true, true, false.
 */
package app.blow;

import android.view.View;

/**
 * Reloads the first page of blows on click
 */
class RefreshClickListener implements View.OnClickListener {

    final BlowHomeFragment fragment;

    RefreshClickListener(BlowHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.destroyed = false;
        fragment.loaded = false;
        fragment.pageNo = 1;
        fragment.loadData(true, true, false);
    }

}
