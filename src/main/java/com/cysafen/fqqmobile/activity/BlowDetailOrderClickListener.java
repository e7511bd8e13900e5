/*
 * Opens the order screen for the current sale and passes saleId in a bundle. A logged-out user is
 * sent through login first, with the same bundle and BlowOrder as the screen to resume.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cysafen.fqqmobile.FqqApplication;

class BlowDetailOrderClickListener implements android.view.View.OnClickListener {

	final BlowDetail detail;
	
	BlowDetailOrderClickListener(BlowDetail blowdetail) {
        detail = blowdetail;
    }
	
	@Override
	public void onClick(View view) {
    	Bundle bundle = new Bundle();
    	bundle.putString("saleId", detail.saleId);
    	if (!FqqApplication.getInstance().isLoggedIn()) {
    		detail.startLoginThenReturn(bundle, BlowOrder.class.getName());
            return;
    	}
    	Intent intent = new Intent(detail.context, BlowOrder.class);
    	intent.putExtras(bundle);
        detail.startActivity(intent);
    }
}
