/*
 * Handles a tap on the catalog layout's first tab by sliding to position 1, marking it selected
 * and calling onTabOne; a repeat tap on it does nothing.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class BlowCatelogFirstClickListener implements android.view.View.OnClickListener
{
	final BlowCatelogLayout layout;
	
	BlowCatelogFirstClickListener( BlowCatelogLayout catelogLayout )
	{
		this.layout=catelogLayout;
	}
	
	@Override
	public void onClick( View view )
	{
		if( layout.selectedIndex != 1 )
		{
			layout.slideTo( 1 );
			layout.selectedIndex = 1;
			if( layout.listener != null ) layout.listener.onTabOne();
		}
	}
}
