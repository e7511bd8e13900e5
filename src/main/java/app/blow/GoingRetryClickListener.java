/*
 * Retry from the error view: clears the loaded and destroyed flags and reloads page 1 behind the
 * loading view.
 */
package app.blow;

import android.view.View;

class GoingRetryClickListener implements View.OnClickListener{

    final GoingBlowFragment fragment;

    GoingRetryClickListener(GoingBlowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.destroyed = false;
        fragment.dataLoaded = false;
        fragment.pageNo = 1;
        fragment.loadPage(true, true);
    }


}
