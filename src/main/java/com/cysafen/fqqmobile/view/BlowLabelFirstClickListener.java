/*
 * Selects label 0 on tap, redraws the labels through selectLabel, then calls onLabelOneClick; this
 * runs again even when label 0 is already selected.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class BlowLabelFirstClickListener implements android.view.View.OnClickListener
{
	final BlowLabelLayout layout;
	
	BlowLabelFirstClickListener( BlowLabelLayout labelLayout )
	{
		this.layout=labelLayout;
	}
	
	@Override
	public void onClick( View view )
	{
	    layout.selectedIndex=0;
	    layout.selectLabel(layout.selectedIndex);
		if( layout.listener != null) layout.listener.onLabelOneClick();
	}
}
