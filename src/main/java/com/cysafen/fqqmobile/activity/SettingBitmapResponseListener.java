/*
 * Receives a downloaded bitmap from Volley and passes it to Setting.saveAvatar; applyBitmap lets
 * the same step run without a network response.
 */
package com.cysafen.fqqmobile.activity;

import android.graphics.Bitmap;

import com.android.volley.Response;

class SettingBitmapResponseListener implements Response.Listener<Bitmap> {

	final Setting setting;

	SettingBitmapResponseListener(Setting setting) {
		this.setting = setting;
	}

	@Override
	public void onResponse(Bitmap response) {
		applyBitmap(response);
	}

	public void applyBitmap(Bitmap bitmap) {
		setting.saveAvatar(bitmap);
	}
}
