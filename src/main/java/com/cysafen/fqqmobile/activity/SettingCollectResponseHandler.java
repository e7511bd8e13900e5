/*
 * Chains two requests for SettingCollect: when the first succeeds it fetches the status URL for
 * the current query into listHandler, and on failure it only calls onLoadFinished.
 */
package com.cysafen.fqqmobile.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

class SettingCollectResponseHandler extends AsyncHttpResponseHandler {

	final SettingCollect collect;

	SettingCollectResponseHandler(SettingCollect settingCollect) {
		collect = settingCollect;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] body) {
		collect.httpClient.get(collect.buildStatusUrl(collect.query), collect.listHandler);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] body,
			Throwable error) {
		collect.onLoadFinished();
	}
}
