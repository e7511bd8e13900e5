/*
 * Handles a tap on the navigation bar's fourth item by sliding to position 3, marking it selected
 * and calling onTotalClick, even when already selected.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class BlowNavigationFourthClickListener implements android.view.View.OnClickListener
{
	final BlowNavigationBar bar;
	
	BlowNavigationFourthClickListener( BlowNavigationBar navigationBar )
	{
		this.bar=navigationBar;
	}

	@Override
	public void onClick( View view )
	{
		bar.slideTo( 3 );
		bar.selectedIndex = 3;
		if( bar.listener != null ) bar.listener.onTotalClick();
	}
}
