/*
 * Keeps the top pager's page indicator in step with the selected page.
 */
package com.cysafen.fqqmobile.view;

import android.support.v4.view.ViewPager;

class BlowTopViewPagerPageListener implements ViewPager.OnPageChangeListener
{
	final BlowTopViewPager pager;
	
	BlowTopViewPagerPageListener( BlowTopViewPager blowTopViewPager )
    {
		this.pager=blowTopViewPager;
	}

	@Override
	public void onPageScrollStateChanged( int arg0 )
	{
	}

	@Override
	public void onPageScrolled( int arg0, float arg1, int arg2 )
	{
	}

	@Override
	public void onPageSelected( int position )
	{
		if( pager.items != null && pager.items.size() > 0 )
		{
			// The modulo maps any position onto an item, so with 3 items position 7 lights
			// indicator 1; the size check above avoids dividing by zero.
			int index = position % pager.items.size();
			pager.indicator.setCurrentIndex( index );
		}
	}
}
