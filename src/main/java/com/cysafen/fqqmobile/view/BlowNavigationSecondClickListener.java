/*
 * Handles a tap on the navigation bar's second item by sliding to position 1, marking it selected
 * and calling onLabelTwoClick; taps on the current item are ignored.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class BlowNavigationSecondClickListener implements android.view.View.OnClickListener
{
	final BlowNavigationBar bar;
	
	BlowNavigationSecondClickListener( BlowNavigationBar navigationBar )
	{
		this.bar=navigationBar;
	}
	
	@Override
	public void onClick( View view )
	{
		if( bar.selectedIndex != 1 )
		{
			bar.slideTo( 1 );
			bar.selectedIndex = 1;
			if( bar.listener != null ) bar.listener.onLabelTwoClick();
		}
	}
}
