/*
 * Runnable posted to a view's parent; it enlarges the view's hit rectangle by the given margins
 * and installs the result as the parent's TouchDelegate, so taps just outside the view still reach
 * it.
 */
package app.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

class TouchAreaExpander implements Runnable {
	private final View view;
	private final int top;
	private final int bottom;
	private final int left;
	private final int right;

	TouchAreaExpander(View view, int top, int bottom, int left, int right) {
		this.view = view;
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;
	}

	@Override
	public void run() {
		Rect bounds = new Rect();
		view.setEnabled(true);
		// getHitRect gives parent coordinates, which TouchDelegate expects; a top margin of 10
		// turns a rect top of 50 into 40. A parent holds one delegate, so a later call for another
		// child replaces this one.
		view.getHitRect(bounds);
		bounds.top -= top;
		bounds.bottom += bottom;
		bounds.left -= left;
		bounds.right += right;
		TouchDelegate td = new TouchDelegate(bounds, view);

		// Sanity-check
		if (View.class.isInstance(view.getParent()))
			((View) view.getParent()).setTouchDelegate(td);
	}
}
