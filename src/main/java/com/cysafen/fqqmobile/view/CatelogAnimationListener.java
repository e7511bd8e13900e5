/*
 * Carries a target index to the end of an animation and passes it to
 * BlowCatelogLayout.updateTextColors; start and repeat do nothing.
 */
package com.cysafen.fqqmobile.view;

import android.view.animation.Animation;

/**
 * When the indicator slide of {@link BlowCatelogLayout} ends, the label at the target index is coloured as
 * selected.
 */
class CatelogAnimationListener implements Animation.AnimationListener
{
	final BlowCatelogLayout view;
	final int tag;

	CatelogAnimationListener( BlowCatelogLayout view, int tag )
	{
		this.view = view;
		this.tag = tag;
	}

	@Override
	public void onAnimationStart( Animation animation )
	{
	}

	@Override
	public void onAnimationRepeat( Animation animation )
	{
	}

	@Override
	public void onAnimationEnd( Animation animation )
	{
		// Only runs at the end, so the colours change after the slide finishes.
		view.updateTextColors( tag );
	}
}
