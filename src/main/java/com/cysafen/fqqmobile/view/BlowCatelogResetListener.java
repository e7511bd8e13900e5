package com.cysafen.fqqmobile.view;

import android.view.View;

/**
 * Goes back to the first catalogue entry and tells the listener about the reset.
 */
class BlowCatelogResetListener implements View.OnClickListener
{
	final BlowCatelogLayout	layout;

	BlowCatelogResetListener(BlowCatelogLayout catelogLayout)
	{
		layout = catelogLayout;
	}

	@Override
	public void onClick(View v)
	{
		// Clicking while index 0 is already selected does nothing, so onTabThree fires only on a real
		// change.
		if( layout.selectedIndex != 0 )
		{
			layout.slideTo(0);
			layout.selectedIndex = 0;
			if( layout.listener != null )
			{
				layout.listener.onTabThree();
			}
		}
	}
}
