/*
 * Forwards a tap to the sale layout listener's openPrevious, and ignores the tap when no listener
 * is set.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class BlowSaleFirstClickListener implements android.view.View.OnClickListener
{
	final BlowSaleLayout layout;
	
	BlowSaleFirstClickListener( BlowSaleLayout saleLayout)
	{
		this.layout=saleLayout;
	}
	
	@Override
	public void onClick( View view )
	{
		if( layout.listener != null ) layout.listener.openPrevious();
	}
}
