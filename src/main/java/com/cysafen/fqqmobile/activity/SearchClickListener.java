/*
 * Search button handler that runs BlowSearchList.performSearch with the same (true, true, false)
 * flags used by the retry and history handlers.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final BlowSearchList list;

	SearchClickListener(BlowSearchList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		list.performSearch(true, true, false);
	}
}
