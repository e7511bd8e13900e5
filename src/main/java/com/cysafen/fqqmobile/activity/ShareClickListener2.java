/*
 * Guards the share action on two TicketDetail fields set by its detail loader, and passes the
 * order object to ShareTicket as the EXTRA_DATA extra.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

/**
 * The share button of TicketDetail: opens ShareTicket with the loaded order. Nothing happens
 * before the order has loaded.
 */
class ShareClickListener2 implements View.OnClickListener {

	final TicketDetail detail;

	ShareClickListener2(TicketDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		// Both checks are needed. order is created before the trip views are built, and dataLoaded
		// is set only if building them succeeds.
		if (!detail.dataLoaded || detail.order == null) {
			return;
		}
		Intent intent = new Intent(detail, ShareTicket.class);
		intent.putExtra(ShareTicket.EXTRA_DATA, detail.order);
		detail.startActivity(intent);
	}
}
