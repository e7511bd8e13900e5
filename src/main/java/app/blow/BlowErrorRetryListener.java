/*
 * Retry click handler for BlowListFragment's error view. It clears the loaded and destroyed flags,
 * returns to page 1 and reloads with the loading animation.
 */
package app.blow;

import android.view.View;

class BlowErrorRetryListener implements View.OnClickListener {
    final BlowListFragment owner;

    BlowErrorRetryListener(BlowListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        //重新加载数据
        owner.destroyed = false;
        owner.loaded = false;
        owner.pageNo = 1;
        owner.loadData(true, true);
    }
}
