/*
 * Builds TicketDetail's state from the reply in a fixed order: a new Order2 is created and filled
 * from the JSON, the trip views are drawn, and only then is the page marked as loaded. Every
 * failure path ends in the same load_text toast and leaves dataLoaded untouched. These paths are
 * an empty array, an object reply, a request error and an exception while drawing.
 */
package com.cysafen.fqqmobile.activity;

import android.widget.Toast;

import com.cysafen.fqqmobile.R;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

import flight.Order2;

/**
 * Reply of the order detail request (an array holding the order): fills TicketDetail's order,
 * draws its trips and makes the OK button clickable again.
 */
class TicketDetailResponseHandler extends JsonHttpResponseHandler {

	final TicketDetail detail;

	TicketDetailResponseHandler(TicketDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		if (response == null || response.length() == 0) {
			onLoadFailed();
			return;
		}
		// order is replaced before parsing, so after a drawing error it is already set while
		// dataLoaded stays false, which is why ShareClickListener2 checks both.
		detail.order = new Order2();
		detail.applyOrderJson(response);
		try {
			detail.buildSegmentViews();
			detail.dataLoaded = true;
			// Clickable is set only here, once drawing has succeeded.
			detail.okButton.setClickable(true);
		} catch (Exception e) {
			e.printStackTrace();
			onLoadFailed();
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// An object instead of the order array means the order was not found.
		onLoadFailed();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		onLoadFailed();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		onLoadFailed();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		onLoadFailed();
	}

	private void onLoadFailed() {
		Toast.makeText(detail.getApplicationContext(), R.string.load_text, Toast.LENGTH_SHORT).show();
	}
}
