/*
 * Swaps origin and destination on tap, exchanging both codes and display names through
 * temporaries, then refreshes the two location buttons.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class TicketSearchSwapListener implements android.view.View.OnClickListener
{
	final TicketSearchLayout layout;

	TicketSearchSwapListener( TicketSearchLayout queryheader )
	{
		layout = queryheader;
	}

	@Override
	public void onClick( View view )
	{
		String tmpCode = layout.departCode;
		String tmpName = layout.departName;
		layout.departCode = layout.destinationCode;
		layout.departName = layout.destinationName;
		layout.destinationCode = tmpCode;
		layout.destinationName = tmpName;
		// The buttons are updated after the fields, so their text matches the swapped state.
		layout.fromLocationBtn.setText( layout.departName );
		layout.returnLocationBtn.setText( layout.destinationName );
	}
}
