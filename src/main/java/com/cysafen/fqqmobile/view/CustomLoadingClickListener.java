/*
 * Relays clicks to the CustomLoading's own clickListener with the clicked view, and ignores them
 * when none is set.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class CustomLoadingClickListener implements android.view.View.OnClickListener
{
	final CustomLoading loading;
	
	CustomLoadingClickListener( CustomLoading customloading )
	{
		this.loading=customloading;
	}
	
	@Override
	public void onClick( View arg0 )
	{
		if( loading.clickListener != null ) loading.clickListener.onClick( arg0 );
	}
}
