/*
 * Click handler that starts sharing the current sale through the detail screen's shareSale method.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class BlowDetailRetryClickListener implements android.view.View.OnClickListener {

	final BlowDetail detail;
	
	BlowDetailRetryClickListener(BlowDetail blowdetail) {
        detail = blowdetail;
    }
	
	@Override
	public void onClick(View view) {
    	detail.shareSale();
    }
	
}
