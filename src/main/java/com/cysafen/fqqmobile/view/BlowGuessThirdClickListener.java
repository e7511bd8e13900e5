/*
 * On tap, reports blow3's sale id to the guess layout's listener; a null listener or a null blow3
 * makes the tap do nothing.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class BlowGuessThirdClickListener implements android.view.View.OnClickListener
{
	final BlowGuessLayout layout;
	
	BlowGuessThirdClickListener( BlowGuessLayout guessLayout )
	{
		this.layout=guessLayout;
	}
	
	@Override
	public void onClick( View view )
	{
		if( layout.listener != null && layout.blow3 != null) layout.listener.onItemSelected(layout.blow3.getSaleId());
	}
}
