/*
 * Retry handler for the BlowPrevious error view that reloads from page 1 as a refresh, passing
 * true as loadPrevious's second flag where a pull-down passes false.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	 final BlowPrevious previous;

	ReloadClickListener(BlowPrevious previous) {
		this.previous = previous;
	}

	@Override
	public void onClick(View v) {
		previous.pageIndex = 1;
		previous.loadPrevious(true, true);
	}
}
