/*
 * Finishes a slide animation of the switch. It sets isOpen and restLeft to the open end (maxLeft)
 * or closed end (minLeft), chosen by the flag given at construction, and notifies the
 * slideListener if one is set.
 */
package com.cysafen.fqqmobile.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SlideSwitchEndListener extends AnimatorListenerAdapter
{
	final SlideSwitch	slideSwitch;
	private final boolean	opening;

	SlideSwitchEndListener(SlideSwitch slideSwitchView, boolean opening)
	{
		slideSwitch = slideSwitchView;
		this.opening = opening;
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		if( opening )
		{
			slideSwitch.isOpen = true;
			if( slideSwitch.slideListener != null )
			{
				slideSwitch.slideListener.onSwitchOn();
			}
			// restLeft is updated after the callback, so onSwitchOn() still sees the previous resting
			// position.
			slideSwitch.restLeft = slideSwitch.maxLeft;
		}
		else
		{
			slideSwitch.isOpen = false;
			if( slideSwitch.slideListener != null )
			{
				slideSwitch.slideListener.onSwitchOff();
			}
			// As in the opening branch, onSwitchOff() still sees the previous restLeft.
			slideSwitch.restLeft = slideSwitch.minLeft;
		}
	}
}
