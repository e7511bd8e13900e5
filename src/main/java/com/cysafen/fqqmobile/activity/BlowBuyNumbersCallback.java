/*
 * Receives the user's bought numbers for a sale and passes them to the detail header. Errors are
 * ignored, so the header keeps whatever it showed before.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.module.BlowGetBuyNumbersModule;

import java.util.ArrayList;

import api.BaseRequest;

class BlowBuyNumbersCallback implements BaseRequest.ResponseListener<BlowGetBuyNumbersModule> {

	final BlowDetail detail;
	
	BlowBuyNumbersCallback(BlowDetail blowdetail) {
        detail = blowdetail;
    }
	
	@Override
	public void onError(VolleyError error) {
	}
	
	@Override
	public void onResponse(BlowGetBuyNumbersModule response) {
		// A null reply leaves the header untouched.
		if (response != null) {
			ArrayList<String> list = response.getAllNumbers();
			detail.headerLayout.setBuyNumbers(true, list);
		}
	}
}
