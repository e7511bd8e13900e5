/*
 * Ends the home image's fade-out. The listener reaches the activity through its runner, removes
 * the image and then starts the popup's delayed opening.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the home image has faded out it is hidden, so the gallery below receives touches, and the
 * popup opens a moment later.
 */
class HomeAdAnimationListener implements Animation.AnimationListener {

    final HomeAdAnimationRunner runner;

    HomeAdAnimationListener(HomeAdAnimationRunner runner) {
        this.runner = runner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        runner.homeActivity.homeImage.setVisibility(View.GONE);
        // DelayedStart sleeps before it opens the popup, so it runs on a thread of its own.
        new Thread(runner.homeActivity.new DelayedStart()).start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
