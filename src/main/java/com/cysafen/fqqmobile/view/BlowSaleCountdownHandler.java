/*
 * Shows countdown updates on the sale layout; a what-0 message carries the remaining milliseconds
 * as a Long.
 */
package com.cysafen.fqqmobile.view;

import android.os.Handler;
import android.os.Message;

import java.text.SimpleDateFormat;

class BlowSaleCountdownHandler extends Handler
{
	final BlowSaleLayout layout;
	
	BlowSaleCountdownHandler( BlowSaleLayout saleLayout )
	{
		this.layout=saleLayout;
	}

	@Override
	public void handleMessage( Message message )
	{
		switch( message.what )
		{
			case 0:// update countdown
				long left = ( Long )message.obj;
				java.util.Date date = new java.util.Date( left );
				String formatted = new SimpleDateFormat( "mm:ss" ).format( date );
				// Only minutes and seconds are formatted, behind a fixed 00: prefix; for example,
				// 125000 ms formats as 02:05 and displays as 00:02:05.
				layout.countdownView.setText( "00:" + formatted );
				break;
		}
	}
}
