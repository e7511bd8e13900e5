package com.cysafen.fqqmobile.activity;

import com.cysafen.fqqmobile.view.ClearEditText;

/**
 * The click listener for the clear button in Blow Search page.
 *
 */
class SearchClearListener implements ClearEditText.OnClearListener {
    /**
     * Owning search screen; onClear only calls back into it.
     */
    final BlowSearchList searchList;

    SearchClearListener(BlowSearchList searchList) {
        this.searchList = searchList;
    }

    @Override
    public void onClear() {
        // Clearing the query returns the page to the history list.
        searchList.showHistory();
    }
}
