/*
 * Retry click handler for GoingBlowListFragment's error view. It resets the flags, returns to page
 * 1 and reloads with the loading animation.
 */
package app.blow;

import android.view.View;

class GoingErrorRetryListener implements View.OnClickListener {
    final GoingBlowListFragment owner;

    GoingErrorRetryListener(GoingBlowListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.destroyed = false;
        owner.loaded = false;
        owner.pageNo = 1;
        owner.loadData(true, true);
    }
}
