/*
 * Validates and packages a ticket search. When origin and destination text match, it shows a toast
 * and stops. Otherwise it puts the codes, dates, cabin and trip type into a Bundle and passes it
 * to onSearchWithBundle.
 */
package com.cysafen.fqqmobile.view;

import android.os.Bundle;
import android.view.View;

import com.cysafen.fqqmobile.R;

import app.util.ToastUtil;

class TicketSearchSubmitListener implements android.view.View.OnClickListener
{
	final TicketSearchLayout layout;
	
	TicketSearchSubmitListener( TicketSearchLayout queryheader )
	{
		layout = queryheader;
	}

	@Override
	public void onClick( View view )
	{
		// The text is trimmed before comparing, so names that differ only by surrounding spaces
		// count as the same place.
		if( layout.fromLocationBtn.getText().toString().trim().equals( layout.returnLocationBtn.getText().toString().trim() ) )
			ToastUtil.show( R.string.ticket_toast_selected_different );
		else
		{
			Bundle data = new Bundle();
			data.putString( "departureAirport", layout.departCode );
			data.putString( "destinationAirport", layout.destinationCode );
			data.putString( "departureDate", layout.returnDateText );
			data.putString( "cabin", layout.toCabinCode( layout.cabinTv.getText().toString() ) );
			// returnDate is added only for round trips, so one-way bundles do not contain that
			// key.
			if( layout.oneWay )
			{
				data.putString( "type", "oneway" );
			}
			else
			{
				data.putString( "type", "roundtrip" );
				data.putString( "returnDate", layout.fromDateText );
			}
			if( layout.listener != null ) layout.listener.onSearchWithBundle( data );
		}
	}
}
