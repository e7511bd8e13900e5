/*
 * Exposes every pointer of the wrapped MotionEvent by index, each method passing straight to the
 * event held by MotionEventWrapper.
 */
package com.cysafen.fqqmobile.view;

import android.view.MotionEvent;

/**
 * The multi-pointer view of MotionEvent that MotionEventWrapper.wrap prefers: every pointer of the
 * event is reachable by index.
 */
class TouchEventWrapper extends MotionEventWrapper
{
	TouchEventWrapper( MotionEvent event )
	{
		super( event );
	}

	@Override
	public float getX( int pointerIndex )
	{
		// pointerIndex must lie in 0..getPointerCount()-1; it is an index, not the id that
		// getPointerId returns.
		return event.getX( pointerIndex );
	}

	@Override
	public float getY( int pointerIndex )
	{
		return event.getY( pointerIndex );
	}

	@Override
	public int getPointerCount()
	{
		return event.getPointerCount();
	}

	@Override
	public int getPointerId( int pointerIndex )
	{
		return event.getPointerId( pointerIndex );
	}
}
