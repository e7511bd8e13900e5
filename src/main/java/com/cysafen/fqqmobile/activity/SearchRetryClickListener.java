/*
 * Retry handler for a failed search that reruns performSearch with the same flags as the search
 * button.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class SearchRetryClickListener implements View.OnClickListener {
	final BlowSearchList list;

	SearchRetryClickListener(BlowSearchList list) {
		this.list = list;
	}

	@Override
	public void onClick(View v) {
		list.performSearch(true, true, false);
	}
}
