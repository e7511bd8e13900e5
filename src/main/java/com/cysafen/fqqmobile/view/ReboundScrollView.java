/*
 * ScrollView that lets its first child be dragged past the top or bottom edge and springs it back
 * on release. onLayout records the child's resting bounds. dispatchTouchEvent moves the child by
 * half the finger's travel while canPullDown or canPullUp holds, then on ACTION_UP lays it back
 * with a short slide. Every event still reaches the ScrollView.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

public class ReboundScrollView extends ScrollView {

	private static final String TAG = "ElasticScrollView";
	private static final float PULL_RATIO = 0.5f;
	private static final int ANIMATION_DURATION = 100;
	private View contentView;
	private Rect originalRect = new Rect();
	private boolean canPullDown = false;
	private boolean canPullUp = false;
	private boolean pulled = false;
	private boolean listCanPullUp = true;
	private boolean listCanPullDown = true;
	
	private float pullStartY;

	public ReboundScrollView(Context context) {
		super(context);
	}

	public ReboundScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (contentView != null) {
			originalRect.set(contentView.getLeft(), contentView.getTop(),
					contentView.getRight(), contentView.getBottom());
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (contentView == null) {
			return super.dispatchTouchEvent(event);
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				canPullDown = canPullDown();
				canPullUp = canPullUp();
				pullStartY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				// Animate the content back to its original position
				if (pulled) {
					// The child is laid back at once; the animation only draws it sliding from its
					// pulled top to the resting top.
					TranslateAnimation ta = new TranslateAnimation(0, 0,
							contentView.getTop(), originalRect.top);
					ta.setDuration(ANIMATION_DURATION);
					contentView.startAnimation(ta);
					contentView.layout(originalRect.left, originalRect.top,
							originalRect.right, originalRect.bottom);
					canPullDown = false;
					canPullUp = false;
					pulled = false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (canPullDown || canPullUp) {
					// Example: a 90 px drag down from the top gives offset 45, so the child is
					// laid out 45 px below its resting place.
					int delta = (int) (event.getY() - pullStartY);
					if ((canPullDown && delta > 0)
							|| (canPullUp && delta < 0)
							|| (canPullUp && canPullDown)) {
						int offset = (int) (delta * PULL_RATIO);
						contentView.layout(originalRect.left,
								originalRect.top + offset,
								originalRect.right,
								originalRect.bottom + offset);
						pulled = true;
					}
				} else {
					// Mid-scroll, the start point follows the finger, so a pull measured later
					// begins where the edge was reached.
					pullStartY = event.getY();
					canPullDown = canPullDown();
					canPullUp = canPullUp();
				}
				break;
			default:
				break;
			}
			return super.dispatchTouchEvent(event);
		}
	}

	private boolean canPullDown() {
		return (getScrollY() == 0 || contentView.getHeight() < getHeight()
				+ getScrollY())
				&& listCanPullDown;
	}

	/**
	 * True when the scroll reaches the bottom of the child or the child fits within the view,
	 * unless the caller has disabled pulling up.
	 */
	private boolean canPullUp() {
		return (contentView.getHeight() <= getHeight() + getScrollY())
		&& listCanPullUp;
	}

	public void setListCanPullUp(boolean listCanPullUp) {
		this.listCanPullUp = listCanPullUp;
	}

	public void setListCanPullDown(boolean listCanPullDown) {
		this.listCanPullDown = listCanPullDown;
	}

}
