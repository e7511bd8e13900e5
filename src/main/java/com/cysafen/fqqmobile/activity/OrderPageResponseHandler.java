/*
 * Handles each page reply for SettingOrderList and keeps the list's shared paging state in step.
 * It appends through parseOrders, counts loadedPages, and creates the adapter only on the first
 * successful reply. Every outcome dismisses the loading dialog in onFinish, and every failure also
 * hides the footer.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;
import android.widget.Toast;

import com.cysafen.fqqmobile.R;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of SettingOrderList's orders (an array of orders). The page is appended; after the
 * first page the list keeps the row the user was looking at. A page shorter than pageSize was the
 * last one, so the loading footer is hidden.
 */
class OrderPageResponseHandler extends JsonHttpResponseHandler {

	final SettingOrderList list;

	OrderPageResponseHandler(SettingOrderList list) {
		this.list = list;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
		list.parseOrders(response);
		list.loadedPages++;
		// A null adapter marks the first page. Setting an adapter starts the list at the top, so
		// later pages only notify it and then restore firstVisible and firstVisibleTop, which the
		// list has to have recorded before the load.
		if (list.adapter == null) {
			list.adapter = list.new OrderListAdapter(list);
			list.orderList.setAdapter(list.adapter);
		} else {
			list.adapter.notifyDataSetChanged();
			list.orderList.setSelectionFromTop(list.firstVisible, list.firstVisibleTop);
		}
		// Example with pageSize 20: a page of 20 keeps the footer and a page of 7 hides it. A full
		// last page keeps the footer until a later page comes back short.
		if (response.length() < list.pageSize) {
			list.footer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		// An object instead of the order array means there are no orders (or no session).
		list.footer.setVisibility(View.GONE);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		showError();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
		showError();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		showError();
	}

	/**
	 * The footer is hidden along with the toast, so its loading row does not stay on screen after
	 * an error.
	 */
	private void showError() {
		list.footer.setVisibility(View.GONE);
		Toast.makeText(list.getApplicationContext(), R.string.connection_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFinish() {
		// Null-checked because this runs after every reply, success or failure.
		if (list.loadingDialog != null) {
			list.loadingDialog.dismiss();
		}
	}
}
