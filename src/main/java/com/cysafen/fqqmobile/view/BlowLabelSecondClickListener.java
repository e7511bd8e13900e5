/*
 * Selects label 1 on tap, redraws the labels through selectLabel, then calls onLabelTwoClick; this
 * runs again even when label 1 is already selected.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class BlowLabelSecondClickListener implements android.view.View.OnClickListener
{
	final BlowLabelLayout layout;
	
	BlowLabelSecondClickListener( BlowLabelLayout labelLayout )
	{
		this.layout=labelLayout;
	}
	
	@Override
	public void onClick( View view )
	{
	    layout.selectedIndex=1;
	    layout.selectLabel(layout.selectedIndex);
		if( layout.listener != null) layout.listener.onLabelTwoClick();
	}
}
