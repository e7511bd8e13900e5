/*
 * On each animation frame, stores the animated int as currentLeft and scales alpha to it, then
 * redraws. For example, currentLeft 50 with maxLeft 100 gives 255 × 0.5 = 127.5, which truncates
 * to 127.
 */
package com.cysafen.fqqmobile.view;

import android.animation.ValueAnimator;

class SlideSwitchUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	final SlideSwitch	slideSwitch;

	SlideSwitchUpdateListener(SlideSwitch slideSwitchView)
	{
		slideSwitch = slideSwitchView;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		slideSwitch.currentLeft = (Integer) animation.getAnimatedValue();
		slideSwitch.alpha = (int) (255f * slideSwitch.currentLeft / slideSwitch.maxLeft);
		slideSwitch.invalidateView();
	}
}
