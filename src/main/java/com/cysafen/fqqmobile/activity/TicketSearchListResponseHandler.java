/*
 * Handles the flight search reply: the airTicketListResponse object is parsed into the list
 * screen's tickets, which are shown, and then the header is updated. A reply without that key, a
 * parse error or a failed request calls onLoadFailed, and onFinish shows the content view after
 * success or failure.
 */
package com.cysafen.fqqmobile.activity;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import flight.Routing2;

/**
 * 搜索机票结果请求结果处理.
 */
class TicketSearchListResponseHandler extends JsonHttpResponseHandler{

	final TicketSearchList list;
	
	TicketSearchListResponseHandler(TicketSearchList list) {
		this.list = list;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers,
			JSONObject body) {
		if (body.has("airTicketListResponse")) {
			try {
				list.tickets = Routing2.parseRoutings(body.getJSONObject("airTicketListResponse"));
			
				list.showFlights(list.tickets);
				list.updateHeader();
			} catch (JSONException e) {
				e.printStackTrace();
				list.onLoadFailed();
			}
		} else {
			list.onLoadFailed();
		}
	}
	
	@Override
	public void onFailure(int statusCode, Header[] headers,
			String responseString, Throwable throwable) {
		list.onLoadFailed();
	}
	
	@Override
	public void onFinish() {
		list.showContent();
	}
}
