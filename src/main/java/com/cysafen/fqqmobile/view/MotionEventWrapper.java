/*
 * Gives touch code a single interface to pointer data. wrap tries the multi-touch
 * TouchEventWrapper and falls back to this base class when loading that class throws VerifyError.
 * The base reports one pointer with id 0 and rejects any pointer index above 0.
 */
package com.cysafen.fqqmobile.view;

import android.view.MotionEvent;

public class MotionEventWrapper
{
	protected MotionEvent event;

	protected MotionEventWrapper( MotionEvent event )
	{
		this.event = event;
	}

	public static MotionEventWrapper wrap( MotionEvent event )
	{
		try
		{
			return new TouchEventWrapper( event );
		}
		catch ( VerifyError e )
		{
			// VerifyError is raised when the class cannot be verified on the running platform, so
			// catching it chooses the fallback at runtime.
			return new MotionEventWrapper( event );
		}
	}

	public int getAction()
	{
		return event.getAction();
	}

	public float getX()
	{
		return event.getX();
	}

	public float getX( int pointerIndex )
	{
		checkPointerIndex( pointerIndex );
		return getX();
	}

	public float getY()
	{
		return event.getY();
	}

	public float getY( int pointerIndex )
	{
		checkPointerIndex( pointerIndex );
		return getY();
	}

	public int getPointerCount()
	{
		return 1;
	}

	public int getPointerId( int pointerIndex )
	{
		checkPointerIndex( pointerIndex );
		return 0;
	}

	/**
	 * The base wrapper only supports the first pointer
	 */
	private void checkPointerIndex( int pointerIndex )
	{
		if( pointerIndex > 0 )
			throw new IllegalArgumentException( "Invalid pointer index for Donut/Cupcake" );
	}
}
