/*
 * Middle step of the collect search. The reply to the verify request must be JSON with a "key"
 * field. That key goes into buildSearchUrl, and the result is requested with the same client, with
 * the list handler receiving the response. Any parse error or missing key is routed to onFailure,
 * which calls the screen's onLoadFinished.
 */
package com.cysafen.fqqmobile.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class SettingCollectKeyHandler extends AsyncHttpResponseHandler
{
    final SettingCollect owner;
    
    SettingCollectKeyHandler(final SettingCollect collect)
    {
        this.owner = collect;
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] content) {
		try {
            String contentString = new String(content);
			JSONObject json = new JSONObject(contentString);
			String key = json.getString("key");
			
			// This uses the client created by SearchResultItemClickListener, so that client must
			// exist when the reply arrives.
			this.owner.httpClient.get(this.owner.buildSearchUrl(key), this.owner.listHandler);
		} catch (final Exception e) {
			this.onFailure(0, null, null, null);
		}
	}

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] content, Throwable error) {
		this.owner.onLoadFinished();
	}
}
