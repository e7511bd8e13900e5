/*
 * Flips the round-trip item's expanded flag and rebuilds the item through bindData, clearing the
 * segment detail layout first so bindData starts from an empty container.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class TicketRoundTripToggleListener implements View.OnClickListener
{
	final TicketListRoundTripItem	item;

	TicketRoundTripToggleListener(TicketListRoundTripItem ticketListRoundTripItem)
	{
		item = ticketListRoundTripItem;
	}

	@Override
	public void onClick(View v)
	{
		item.segmentDetailLayout.removeAllViews();
		item.expanded = !item.expanded;
		item.bindData();
	}
}
