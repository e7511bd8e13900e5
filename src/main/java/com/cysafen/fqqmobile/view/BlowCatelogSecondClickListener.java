/*
 * Handles a tap on the catalog's second tab by sliding to position 2, marking it selected and
 * calling onTabTwo, even when already selected.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class BlowCatelogSecondClickListener implements android.view.View.OnClickListener
{
	final BlowCatelogLayout layout;
	
	BlowCatelogSecondClickListener( BlowCatelogLayout catelogLayout )
	{
		this.layout=catelogLayout;
	}
	
	@Override
	public void onClick( View view )
	{
		layout.slideTo( 2 );
		layout.selectedIndex = 2;
		if( layout.listener != null ) layout.listener.onTabTwo();
	}
}
