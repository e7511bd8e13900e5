/*
 * Reloads the sale detail by calling the detail screen's loadDetail when the bound view is
 * clicked.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class BlowDetailClickListener implements android.view.View.OnClickListener {

	final BlowDetail detail;
	
	BlowDetailClickListener(BlowDetail blowdetail) {
        detail = blowdetail;
    }
	
	@Override
	public void onClick(View view) {
    	detail.loadDetail();
    }
}
