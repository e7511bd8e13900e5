/*
 * On tap, reports blow1's sale id to the guess layout's listener; a null listener or a null blow1
 * makes the tap do nothing.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class BlowGuessFirstClickListener implements android.view.View.OnClickListener
{
	final BlowGuessLayout layout;
	
	BlowGuessFirstClickListener( BlowGuessLayout guessLayout )
	{
		this.layout=guessLayout;
	}
	
	@Override
	public void onClick( View view )
	{
		if( layout.listener != null && layout.blow1!=null ) layout.listener.onItemSelected(layout.blow1.getSaleId());
	}
}
