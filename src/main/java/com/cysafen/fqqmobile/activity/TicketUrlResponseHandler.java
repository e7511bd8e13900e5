package com.cysafen.fqqmobile.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

import app.util.AppLog;

/**
 * First step of the search chain: once this request succeeds, the status URL is requested with
 * statusHandler.
 */
class TicketUrlResponseHandler extends AsyncHttpResponseHandler {

    final TicketSearchList outer;

    TicketUrlResponseHandler(TicketSearchList paramAvailableFlightsTW) {
        this.outer = paramAvailableFlightsTW;
    }

    @Override
    public void onFailure(int paramInt,
                          Header[] headers, byte[] paramArrayOfByte, Throwable paramThrowable) {
        this.outer.onLoadFailed();
    }

    @Override
    public void onSuccess(int paramInt,
                          Header[] headers, byte[] paramArrayOfByte) {
        // The response body is ignored; the next URL is built only from the current search
        // parameters.
        String str = this.outer.getStatusUrl(this.outer.searchParams);

        AppLog.debugSecondary("ticket url --- >" + str);
        this.outer.httpClient.get(str, this.outer.statusHandler);
    }

}
