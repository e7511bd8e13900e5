/*
 * Forwards a click to onCabinClicked on the search layout's listener when one is set.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class TicketSearchActionListener implements View.OnClickListener
{
	final TicketSearchLayout layout;
	
	TicketSearchActionListener( TicketSearchLayout queryheader )
	{
		layout = queryheader;
	}

	@Override
	public void onClick( View view )
	{
		if( layout.listener != null ) layout.listener.onCabinClicked();
	}
}
