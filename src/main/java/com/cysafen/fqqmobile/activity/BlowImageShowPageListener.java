/*
 * Tracks which image the pager shows by copying each selected page index into startIndex; scroll
 * and scroll-state events are ignored.
 */
package com.cysafen.fqqmobile.activity;

import android.support.v4.view.ViewPager;

class BlowImageShowPageListener implements ViewPager.OnPageChangeListener {

	final BlowImageShow show;
	
	BlowImageShowPageListener(BlowImageShow blowimageshow) {
        this.show = blowimageshow;
    }
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// startIndex takes the zero-based pager position as is.
		show.startIndex = position;
	}

}
