/*
 * Wraps AnimationDrawable.start in a Runnable so it can be posted and run later from the message
 * queue rather than during setup.
 */
package com.cysafen.fqqmobile.activity;

import android.graphics.drawable.AnimationDrawable;

/**
 * Starts SettingOrderList's loading animation once its image is laid out.
 */
class StartAnimationRunnable implements Runnable {

	final SettingOrderList list;
	private final AnimationDrawable animation;

	StartAnimationRunnable(SettingOrderList list, AnimationDrawable animation) {
		this.list = list;
		this.animation = animation;
	}

	@Override
	public void run() {
		animation.start();
	}
}
