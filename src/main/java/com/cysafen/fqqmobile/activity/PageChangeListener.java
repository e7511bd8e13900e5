/*
 * Keeps Ticket's tab header in step with its two-page pager. Ticket's selectedPage is the
 * animation's start point and is updated afterwards, so it has to start at the pager's initial
 * page.
 */
package com.cysafen.fqqmobile.activity;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.cysafen.fqqmobile.R;

/**
 * Page changes of Ticket's pager: slides the indicator line from the old page's half of the screen
 * to the new one over 300 ms and restyles the two titles.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final Ticket ticket;

	PageChangeListener(Ticket ticket) {
		this.ticket = ticket;
	}

	@Override
	public void onPageSelected(int position) {
		// The X offsets are page × halfScreenWidth. Going from page 0 to page 1 with
		// halfScreenWidth 540 moves the line from 0 to 540 px.
		Animation animation = new TranslateAnimation(ticket.selectedPage * ticket.halfScreenWidth,
				position * ticket.halfScreenWidth, 0, 0);
		// Without fillAfter the line would jump back to its laid-out position when the animation
		// ends.
		animation.setFillAfter(true);
		animation.setDuration(300);
		ticket.lineIndicator.startAnimation(animation);
		// Updated only after the animation is built, because the old value is its start point.
		ticket.selectedPage = position;
		// Only two titles exist: page 0 is the one-way tab and any other page styles the
		// round-trip tab.
		if (position == 0) {
			ticket.onewayTitle.setTextAppearance(ticket.getApplicationContext(), R.style.viewpagerTitleSelectedStyle);
			ticket.roundTripTitle.setTextAppearance(ticket.getApplicationContext(), R.style.viewpagerTitleStyle);
		} else {
			ticket.roundTripTitle.setTextAppearance(ticket.getApplicationContext(), R.style.viewpagerTitleSelectedStyle);
			ticket.onewayTitle.setTextAppearance(ticket.getApplicationContext(), R.style.viewpagerTitleStyle);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
