/*
 * Moves the ticket view pager to the page bound at construction when a title is clicked. Each
 * title gets its own listener instance.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

/**
 * A page title of Ticket: shows its page, 0 for one way and 1 for round trip. The title styles and
 * the indicator follow through PageChangeListener.
 */
class TicketTitleClickListener implements View.OnClickListener {

	final Ticket ticket;
	private final int page;

	TicketTitleClickListener(Ticket ticket, int page) {
		this.ticket = ticket;
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		ticket.viewPager.setCurrentItem(page);
	}
}
