/*
 * Jumps the result list back to its first row with a short slide-in, and does nothing when there
 * are no tickets.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * “回到顶部”点击响应.
 */
class ScrollToTopClickListener implements View.OnClickListener{
	
	final TicketSearchList list;
	
	ScrollToTopClickListener(TicketSearchList list) {
		this.list = list;
	}

	@Override
	public void onClick(View arg0) {
		if (list.tickets.size() != 0) {
			AnimationSet animationSet = new AnimationSet(true);
			// The list slides up from one of its own heights below into place over 300 ms, and
			// setSelection(0) moves it to the top.
			TranslateAnimation translateAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 1.0f,
					Animation.RELATIVE_TO_SELF, 0);
			translateAnimation.setDuration(300L);
			animationSet.addAnimation(translateAnimation);
			list.resultList.setAnimation(animationSet);
        	list.resultList.setSelection(0);// 回到顶部
		}
	}
}
