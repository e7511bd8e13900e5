/*
 * Banner click handler: while HomeActivity is not ready it hides roundText and shows the popup
 * anchored at the clicked view, passing false; otherwise the click does nothing.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class HomeBannerClickListener implements View.OnClickListener {

    final HomeActivity homeActivity;

    HomeBannerClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        if (!homeActivity.isReady) {
            homeActivity.roundText.setVisibility(View.INVISIBLE);
            homeActivity.showPopup(v, false);
        }
    }
}
