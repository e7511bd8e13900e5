/*
 * Forwards a tap to the search layout's listener as onSearchClicked; the field is read at click
 * time, and if it is null the tap is ignored.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class TicketSearchFirstListener implements View.OnClickListener
{
	final TicketSearchLayout	layout;

	TicketSearchFirstListener(TicketSearchLayout ticketSearchLayout)
	{
		layout = ticketSearchLayout;
	}

	@Override
	public void onClick(View v)
	{
		if( layout.listener != null )
		{
			layout.listener.onSearchClicked();
		}
	}
}
