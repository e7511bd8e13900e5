/*
 * Handles a tap on the third label, which becomes selected only while the application reports a
 * logged-in user; onLabelThreeClick fires either way, so the listener can react to logged-out
 * taps.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

import com.cysafen.fqqmobile.FqqApplication;

class BlowLabelThirdClickListener implements android.view.View.OnClickListener
{
	final BlowLabelLayout layout;
	
	BlowLabelThirdClickListener( BlowLabelLayout labelLayout )
	{
		this.layout=labelLayout;
	}
	
	@Override
	public void onClick( View view )
	{
		if(FqqApplication.getInstance().isLoggedIn()){
		    layout.selectedIndex=2;
		    layout.selectLabel(layout.selectedIndex);
		}		
		if( layout.listener != null) layout.listener.onLabelThreeClick();
	}
}
