/*
 * Runnable that fades HomeActivity's homeImage from fully opaque to fully transparent over one
 * second, with a HomeAdAnimationListener attached to the animation.
 */
package com.cysafen.fqqmobile.activity;

import android.view.animation.AlphaAnimation;

class HomeAdAnimationRunner implements Runnable {

    final HomeActivity homeActivity;

    HomeAdAnimationRunner(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void run() {
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(1000);
        alpha.setAnimationListener(new HomeAdAnimationListener(this));
        // Start animation
        homeActivity.homeImage.startAnimation(alpha);
    }
}
