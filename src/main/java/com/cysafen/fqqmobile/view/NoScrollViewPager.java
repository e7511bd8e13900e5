/*
 * ViewPager whose swipe paging can be switched off. While noScroll is true, which it is by
 * default, touch events are neither intercepted nor handled, so they pass to child views and the
 * page changes only from code.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
	private boolean noScroll = true;

	public NoScrollViewPager(Context context) {
		super(context);
	}

	public NoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (noScroll)
			return false;
		else
			return super.onTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (noScroll)
			return false;
		else
			return super.onInterceptTouchEvent(event);
	}
}
