/*
 * When a history entry is picked, copies its key into the search box and hides the history layout,
 * so the box already holds the chosen key when performSearch runs.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import com.cysafen.fqqmobile.view.HistorySearchLayout;

class SearchHistoryClickListener implements HistorySearchLayout.HistorySearchListener {
	final BlowSearchList list;

	SearchHistoryClickListener(BlowSearchList list) {
		this.list = list;
	}

	@Override
	public void onItemSelected(String key) {
		list.searchInput.setText(key);
		list.historyLayout.setVisibility(View.INVISIBLE);
		list.performSearch(true, true, false);
	}
}
