/*
 * Records on the shared SwipeMenuLayout whether the current touch gesture was a horizontal fling,
 * through its flinged flag, which each new down event clears.
 */
package com.cysafen.android.animation;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
	
	final SwipeMenuLayout layout;

	SwipeGestureListener(SwipeMenuLayout layout){
		this.layout = layout;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		layout.flinged = false;
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// For example, with minDistance 100 a move from x=10 to x=150 (140 apart) sets the flag,
		// provided velocityX is below maxVelocity.
		if (Math.abs(e1.getX() - e2.getX()) > layout.minDistance
				&& velocityX < layout.maxVelocity) {
			layout.flinged = true;
		}
		return super.onFling(e1, e2, velocityX, velocityY);
	}
}
