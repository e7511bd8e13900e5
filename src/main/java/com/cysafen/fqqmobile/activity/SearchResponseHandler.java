/*
 * Handles the response to the request that starts a flight search. For a round trip, it first
 * switches the screen to the two-way layout and labels the outbound and return buttons with their
 * dates. It then reads the "key" field from the JSON body and requests the search URL built from
 * it, with verifyHandler taking the reply. Any failure goes to the activity's onLoadFailed.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import com.cysafen.fqqmobile.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class SearchResponseHandler extends AsyncHttpResponseHandler {

    final TicketSearchList outer;

    SearchResponseHandler(TicketSearchList list) {

        this.outer = list;
    }

    @Override
    public void onFailure(int statusCode,
                          Header[] headers, byte[] responseBody,
                          Throwable error) {
        this.outer.onLoadFailed();
    }

    @Override
    public void onSuccess(int statusCode,
                          Header[] headers, byte[] responseBody) {
        // The layout switch happens before the body is parsed, so it stays in place even when
        // parsing fails.
        if (this.outer.searchParams.tripType.equalsIgnoreCase("roundtrip")) {
            // 往返：隐藏单程布局，显示往返布局
            this.outer.moreInfoText.setVisibility(View.GONE);
            this.outer.onewayLayout.setVisibility(View.GONE);
            this.outer.twowayLayout.setVisibility(View.VISIBLE);

            this.outer.onewayButton
                    .setText(new StringBuilder(this.outer
                            .getString(R.string.go_away)).append(
                            this.outer.searchParams.departureDate.toString())
                            .toString());

            this.outer.twowayButton
                    .setText(new StringBuilder(this.outer
                            .getString(R.string.returned)).append(
                            this.outer.searchParams.returnDate.toString())
                            .toString());
        }

        try {
            // The body is decoded with the platform's default charset.
            String body = new String(responseBody);
            String key = new JSONObject(body).getString("key");
            this.outer.httpClient.get(this.outer.getSearchUrl(key),
                    this.outer.verifyHandler);
            this.outer.dateButton.setText(this.outer.searchParams.departureDate);

        } catch (Exception e) {
            // A missing or malformed body, or a JSON object without "key", ends here just as a
            // network failure does.
            onFailure(0, null, null, null);
        }
    }
}
