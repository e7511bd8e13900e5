package com.cysafen.fqqmobile.activity;

import android.view.View;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Fare rules of the route shown in TicketBooking (reply {airTicketRuleResponse:{rules:{
 * cancellation, change, package, other}}}, as in a stored order's rule). The four texts are
 * filled and the rules panel is added below the journeys; without rules the panel shows the
 * placeholder texts.
 */
class FareRuleResponseHandler extends JsonHttpResponseHandler {

	final TicketBooking booking;
	private final TextView cancellationView;
	private final TextView changeView;
	private final TextView packageView;
	private final TextView otherView;
	private final View rulesPanel;

	FareRuleResponseHandler(TicketBooking booking, TextView cancellationView, TextView changeView,
			TextView packageView, TextView otherView, View rulesPanel) {
		this.booking = booking;
		this.cancellationView = cancellationView;
		this.changeView = changeView;
		this.packageView = packageView;
		this.otherView = otherView;
		this.rulesPanel = rulesPanel;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		JSONObject ruleResponse = response == null ? null : response.optJSONObject("airTicketRuleResponse");
		JSONObject rules = ruleResponse == null ? null : ruleResponse.optJSONObject("rules");
		if (rules == null) {
			showPlaceholders();
			return;
		}
		cancellationView.setText(rules.optString("cancellation"));
		changeView.setText(rules.optString("change"));
		packageView.setText(rules.optString("package"));
		otherView.setText(rules.optString("other"));
		showPanel();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
		showPlaceholders();
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
		showPlaceholders();
	}

	private void showPlaceholders() {
		cancellationView.setText(booking.getString(R.string.regulations));
		changeView.setText(booking.getString(R.string.regulations));
		packageView.setText(booking.getString(R.string.regulations));
		otherView.setText(booking.getString(R.string.meal_retreat));
		showPanel();
	}

	private void showPanel() {
		// Added once; a second reply leaves the panel where it is.
		if (rulesPanel.getParent() == null) {
			booking.flightInfoLayout.addView(rulesPanel);
		}
	}
}
