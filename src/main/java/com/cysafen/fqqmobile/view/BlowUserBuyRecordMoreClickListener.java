/*
 * Expands the buy-record list on tap by passing the full record count to showRecords, then hides
 * the more button while keeping its space.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class BlowUserBuyRecordMoreClickListener implements android.view.View.OnClickListener
{
	final BlowUserBuyRecordLayout layout;
	
	BlowUserBuyRecordMoreClickListener( BlowUserBuyRecordLayout blowuserbuyrecordlayout )
	{
		this.layout=blowuserbuyrecordlayout;
	}

	@Override
	public void onClick( View v )
	{
		layout.showRecords( layout.records, layout.records.size() );
		layout.moreButton.setVisibility( View.INVISIBLE );
	}
}
