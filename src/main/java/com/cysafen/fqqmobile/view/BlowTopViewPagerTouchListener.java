/*
 * Pauses the top pager's auto-scroll while a finger is down and resumes it on release or cancel. A
 * release on the pager within 20 pixels of the press on both axes counts as a page click.
 */
package com.cysafen.fqqmobile.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class BlowTopViewPagerTouchListener implements View.OnTouchListener
{
	private float downX;
	private float downY;

	final BlowTopViewPager pager;
	
	BlowTopViewPagerTouchListener( BlowTopViewPager blowTopViewPager )
	{
		this.pager=blowTopViewPager;
	}

	@SuppressLint( "ClickableViewAccessibility" )
	@Override
	public boolean onTouch( View view, MotionEvent event )
	{
		if( event.getAction() == MotionEvent.ACTION_DOWN )
		{
			downX = event.getX();
			downY = event.getY();
			pager.pauseAutoScroll();
		}
		else if( event.getAction() == MotionEvent.ACTION_UP )
		{
			pager.resumeAutoScroll();
			if( view.equals( pager.viewPager ) && Math.abs( event.getX() - downX ) < 20 && Math.abs( event.getY() - downY ) < 20 )
			{
				if( pager.clickListener != null ) pager.clickListener.onPageClick();
			}
		}
		else if( event.getAction() == MotionEvent.ACTION_CANCEL )
		{
			pager.resumeAutoScroll();
		}
		// Returning false leaves the event to the pager itself, so swipes still scroll the pages.
		return false;
	}
}
