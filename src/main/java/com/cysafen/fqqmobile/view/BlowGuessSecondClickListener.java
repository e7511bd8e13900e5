/*
 * On tap, reports blow2's sale id to the guess layout's listener; a null listener or a null blow2
 * makes the tap do nothing.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class BlowGuessSecondClickListener implements android.view.View.OnClickListener
{
	final BlowGuessLayout layout;
	
	BlowGuessSecondClickListener( BlowGuessLayout guessLayout )
	{
		this.layout=guessLayout;
	}
	
	@Override
	public void onClick( View view )
	{
		if( layout.listener != null && layout.blow2!=null) layout.listener.onItemSelected(layout.blow2.getSaleId());
	}
}
