/*
 * Handles a tap on the navigation bar's third item by sliding to position 2, marking it selected
 * and calling onLabelThreeClick; taps on the current item are ignored.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class BlowNavigationThirdClickListener implements android.view.View.OnClickListener
{
	final BlowNavigationBar bar;
	
	BlowNavigationThirdClickListener( BlowNavigationBar navigationBar )
	{
		this.bar=navigationBar;
	}

	@Override
	public void onClick( View view )
	{
		if( bar.selectedIndex != 2 )
		{
			bar.slideTo( 2 );
			bar.selectedIndex = 2;
			if( bar.listener != null ) bar.listener.onLabelThreeClick();
		}
	}
}
