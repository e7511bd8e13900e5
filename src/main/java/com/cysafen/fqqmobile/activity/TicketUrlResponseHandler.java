/*
 * On success, ignores the response body and requests the status URL built from the current search
 * parameters, with statusHandler taking the reply. On failure, it reports the failed load to the
 * activity.
 */
package com.cysafen.fqqmobile.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import app.util.AppLog;

class TicketUrlResponseHandler extends AsyncHttpResponseHandler {

    final TicketSearchList outer;

    TicketUrlResponseHandler(TicketSearchList outer) {
        this.outer = outer;
    }

    @Override
    public void onFailure(int statusCode,
                          Header[] headers, byte[] responseBody, Throwable error) {
        this.outer.onLoadFailed();
    }

    @Override
    public void onSuccess(int statusCode,
                          Header[] headers, byte[] responseBody) {
        String statusUrl = this.outer.getStatusUrl(this.outer.searchParams);

        AppLog.debugSecondary("ticket url --- >" + statusUrl);
        this.outer.httpClient.get(statusUrl, this.outer.statusHandler);
    }

}
