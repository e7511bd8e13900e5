/*
 * Calls the sale layout listener's openDetailPage on each tap, so the listener must be set before
 * this view can be clicked.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class BlowSaleSecondClickListener implements android.view.View.OnClickListener
{
	final BlowSaleLayout layout;
	
	BlowSaleSecondClickListener( BlowSaleLayout saleLayout )
	{
		this.layout=saleLayout;
	}
	
	@Override
	public void onClick( View view )
	{
		layout.listener.openDetailPage();
	}
}
