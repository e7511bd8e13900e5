/*
 * Handles a tap on the navigation bar's first item by sliding to position 0, marking it selected
 * and calling onLabelOneClick; taps on the current item are ignored.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class BlowNavigationFirstClickListener implements android.view.View.OnClickListener
{
	final BlowNavigationBar bar;
	
	BlowNavigationFirstClickListener( BlowNavigationBar navigationBar )
	{
		this.bar=navigationBar;
	}
	
	@Override
	public void onClick( View view )
	{
		if( bar.selectedIndex != 0 )
		{
			bar.slideTo( 0 );
			bar.selectedIndex = 0;
			if( bar.listener != null ) bar.listener.onLabelOneClick();
		}
	}
}
