/*
 * Second step of a two-request lookup: the key read from the first reply is fed into a search
 * request on the owner's shared client, and that search's reply is handled by the owner's
 * ordersHandler.
 */
package com.cysafen.fqqmobile.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Reply of SettingMyOrder's verify request ({key}): asks for the results of that key, which go to
 * ordersHandler. A reply without a key is a network error.
 */
class FavoriteKeyHandler extends AsyncHttpResponseHandler {

	final SettingMyOrder owner;

	FavoriteKeyHandler(SettingMyOrder owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		try {
			// A body that is not JSON or has no "key" field throws and lands in the catch, so it
			// is shown the same way as a failed request.
			String key = new JSONObject(new String(body)).getString("key");
			owner.client.get(owner.searchUrl(key), owner.ordersHandler);
		} catch (Exception e) {
			owner.showNetworkError();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
		owner.showNetworkError();
	}
}
