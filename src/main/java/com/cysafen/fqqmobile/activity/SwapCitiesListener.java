/*
 * Swaps the departure and arrival cities with an animation. The swap button spins, both city views
 * slide across, and after 500 ms SwapCitiesRunnable exchanges their codes and names.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;

// 交换起飞和到达城市的监听器
class SwapCitiesListener implements View.OnClickListener {
    final Flight flight;

    SwapCitiesListener(Flight flight) {
        this.flight = flight;
    }

    @Override
    public void onClick(View v) {
        AnimationSet rotateSelf = new AnimationSet(true);
        // Type 1 is Animation.RELATIVE_TO_SELF, so the button turns a full circle about its own
        // centre.
        RotateAnimation mRotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        mRotateAnimation.setDuration(500);
        rotateSelf.addAnimation(mRotateAnimation);
        this.flight.interchangeButton.setAnimation(rotateSelf);
        // The slide target is 1 plus the layout width integer-divided by the view width, so a
        // 600-wide layout and a 250-wide view give 1 + 2 = 3; a zero view width throws
        // ArithmeticException.
        this.flight.departureCityView.startAnimation(this.flight.createSlideAnimation(0.0f, (float) (1 + this.flight.roundtripLayout.getWidth() / this.flight.departureCityView.getWidth()), 0.0f, 0.0f, 500));
        this.flight.arrivalCityView.startAnimation(this.flight.createSlideAnimation(0.0f, (float) (-(1 + this.flight.roundtripLayout.getWidth() / this.flight.arrivalCityView.getWidth())), 0.0f, 0.0f, 500));
        new Handler().postDelayed(new SwapCitiesRunnable(this), (long) 500);
    }
}
