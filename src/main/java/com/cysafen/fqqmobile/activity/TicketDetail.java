/*
 * Shows the details of one ticket order. onCreate reads the order number from the po extra, makes
 * OK unclickable and starts an asynchronous GET, whose result goes to TicketDetailResponseHandler.
 * applyOrderJson parses the first element of a returned array into the order field, and
 * buildSegmentViews adds one inflated flightdetails row per itinerary to insertLayout. The last
 * itinerary's row also gets a toggle and the fare rules. OK opens TicketPayDetail with the order.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import flight.Itinerary;
import flight.Order2;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 机票详情
 */
public class TicketDetail extends BaseTitleActivity implements View.OnClickListener {
	public static final String EXTRA_DATA = "DATA";
	Order2 order;
	Button okButton;

	private LinearLayout insertLayout;
	/**
	 * Six icons chosen by segment count: one segment uses the first, six use the last.
	 */
	private int[] stopIcons = { R.drawable.nostop, R.drawable.ordel_trip_one,
			R.drawable.ordel_trip_two, R.drawable.ordel_trip_three,
			R.drawable.ordel_trip_four, R.drawable.ordel_trip_five };
	private Date departureTime;
	private Date arrivalTime;
	/**
	 * Parses segment departure and arrival times that carry both a date and an hour:minute time.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm");
	boolean dataLoaded = false;
	/** True while the trip detail rows are shown (TripDetailToggleListener2). */
	boolean isLoading = false;
	private String orderNumber = "";
	AsyncHttpResponseHandler responseHandler = new TicketDetailResponseHandler(this);

	/**
	 * Maps segment count to stopIcons[count - 1], so three segments give index 2; zero segments or
	 * more than six give 0.
	 */
	private int iconFor(Itinerary itinerary) {
		int resId = 0;
		int size = itinerary.segments.size();
		if (size > 0 && size <= stopIcons.length) {
			resId = stopIcons[size - 1];
		}
		return resId;
	}

	/**
	 * Requires order to be set already. Only the first array element is parsed; any exception is
	 * printed and swallowed, leaving order with whatever parseJson had filled in.
	 */
	void applyOrderJson(JSONArray jsonArray) {
		try {
			this.order.parseJson(jsonArray.getJSONObject(0));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each itinerary must have at least one segment, since get(0) and get(count - 1) are read
	 * without a check. Time-parse and rule-JSON exceptions propagate to the caller.
	 */
	final void buildSegmentViews() throws Exception {
		for (final Itinerary itinerary : this.order.fare.itineraries) {
			View itineraryView = LayoutInflater.from(this).inflate(
					R.layout.flightdetails, null);
			TextView routingText = (TextView) itineraryView
					.findViewById(R.id.routing);
			TextView departureCityText = (TextView) itineraryView
					.findViewById(R.id.departureCity);
			TextView departureTimeText = (TextView) itineraryView
					.findViewById(R.id.detial_departureTime);
			TextView arrivalCityText = (TextView) itineraryView
					.findViewById(R.id.arrivalCity);
			TextView arrivalTimeText = (TextView) itineraryView
					.findViewById(R.id.detial_arrivalTime);
			TextView stopsText = (TextView) itineraryView
					.findViewById(R.id.detialstop);
			ImageView stopIconView = (ImageView) itineraryView
					.findViewById(R.id.detial_no);
			TextView departureAirportText = (TextView) itineraryView
					.findViewById(R.id.departureAirportName);
			TextView layoverText = (TextView) itineraryView
					.findViewById(R.id.layovertime);
			TextView arrivalAirportText = (TextView) itineraryView
					.findViewById(R.id.arrivalAirportName);
			int segmentCount = itinerary.segments.size();
			this.departureTime = this.dateFormat.parse(itinerary.segments.get(0).departureTime);
			this.arrivalTime = this.dateFormat.parse(itinerary.segments.get(segmentCount - 1).arrivalTime);
			// Minutes are zero-padded by hand but hours are not, so 7 h 5 min shows as 7:05 and 14
			// h 30 min as 14:30.
			Integer departureMinute = Integer.valueOf(this.departureTime.getMinutes());
			Integer arrivalMinute = Integer.valueOf(this.arrivalTime.getMinutes());
			// The routing view shows the first segment's raw departure-time string, not a
			// formatted value.
			routingText.setText(itinerary.segments.get(0).departureTime);
			departureCityText.setText(itinerary.segments.get(0).departureCity);
			departureTimeText.setText(new StringBuilder(String.valueOf(this.departureTime
					.getHours())).append(":")
					.append(departureMinute.toString().length() == 1 ? "0"
							+ departureMinute : departureMinute).toString());
			arrivalCityText.setText(itinerary.segments.get(segmentCount - 1).arrivalCity);
			arrivalTimeText.setText(new StringBuilder(String.valueOf(this.arrivalTime
					.getHours())).append(":")
					.append(arrivalMinute.toString().length() == 1 ? "0"
							+ arrivalMinute : arrivalMinute).toString());
			// Lists the arrival city of every segment except the last, each followed by the
			// separator, then trims the trailing one; segments A→B, B→C, C→D give B、C.
			if (segmentCount >= 2) {
				StringBuffer stopCities = new StringBuffer();
				for (int n = 0; n < segmentCount - 1; n++)
					stopCities
							.append(new StringBuilder(
									String.valueOf(itinerary.segments
											.get(n).arrivalCity))
									.append("、").toString());
				stopsText.setText(new StringBuilder(String.valueOf(getString(R.string.stops))).append(
						stopCities.substring(0,
								stopCities.length() - 1)).toString());
			}
			stopIconView.setImageResource(iconFor(itinerary));
			departureAirportText
					.setText(itinerary.segments.get(0).departureAirportName);
			// The layover shown is the itinerary's tripTime minus its duration, formatted by
			// AppUtils.formatHoursMinutes; a single segment shows the no-stop string.
			if (segmentCount > 1)
				layoverText.setText(new StringBuilder(String.valueOf(getString(R.string.stops)))
						.append(AppUtils.formatHoursMinutes(itinerary.tripTime
								- itinerary.duration)).toString());
			else
				layoverText.setText(getString(R.string.no_stop));
			arrivalAirportText
					.setText(itinerary.segments.get(segmentCount - 1).arrivalAirportName);
			// Each row is added before the last-itinerary test, so every itinerary appears even
			// though only one gets the extras below.
			this.insertLayout.addView(itineraryView);
			// Uses equals against the final list element, so only an itinerary equal to the last
			// one reaches the toggle and fare-rules section.
			if (!itinerary
					.equals(this.order.fare.itineraries.get(-1 + this.order.fare.itineraries
							.size())))
				continue;
			LinearLayout tripContainer = (LinearLayout) itineraryView
					.findViewById(R.id.layout_insertview);
			LinearLayout rulesLayout = (LinearLayout) itineraryView
					.findViewById(R.id.stipulate);
			TextView toggleText = (TextView) itineraryView
					.findViewById(R.id.txflightdetails);
			toggleText.setVisibility(View.VISIBLE);
			toggleText.setText(getString(R.string.no_stop));
			toggleText.setOnClickListener(new TripDetailToggleListener2(
					this, tripContainer));
			View rulesView = LayoutInflater.from(this).inflate(
					R.layout.updateticket, null);
			TextView cancellationText = (TextView) rulesView
					.findViewById(R.id.detial_cancellation);
			TextView changeText = (TextView) rulesView
					.findViewById(R.id.detial_change);
			TextView packageText = (TextView) rulesView
					.findViewById(R.id.detial_package);
			TextView otherText = (TextView) rulesView
					.findViewById(R.id.detial_other);
			// A null or empty rule string falls back to placeholder texts for all four rule
			// fields.
			if ((this.order.rule == null)
					|| (this.order.rule.toString().isEmpty())) {
				cancellationText.setText(getString(R.string.regulations));
				changeText.setText(getString(R.string.regulations));
				packageText.setText(getString(R.string.regulations));
				otherText.setText(getString(R.string.meal_retreat));
				rulesLayout.addView(rulesView);
			} else {
				// The rule string is parsed as JSON and read at airTicketRuleResponse.rules; a
				// missing key throws a JSONException out of this method.
				JSONObject rules = new JSONObject(
						this.order.rule).getJSONObject(
						"airTicketRuleResponse").getJSONObject("rules");
				cancellationText.setText(rules
						.getString("cancellation"));
				changeText.setText(rules.getString("change"));
				packageText.setText(rules.getString("package"));
				otherText.setText(rules.getString("other"));
				rulesLayout.addView(rulesView);
				continue;
			}
			// Reached only after the placeholder-rules branch, and it ends the loop.
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The order is passed under "DATA", the same key as EXTRA_DATA.
		case R.id.ok:
			Intent intent = new Intent(this, TicketPayDetail.class);
			intent.putExtra("DATA", this.order);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order number is the po extra; it is null when the launching intent lacks it.
		this.orderNumber = TicketDetail.this.getIntent().getStringExtra("po");
		bindViews();
		requestDetail();
		setRightText(getString(R.string.share), new ShareClickListener2(
				this));
	}

	private void bindViews() {
		this.okButton = ((Button) findViewById(R.id.ok));
		this.insertLayout = ((LinearLayout) findViewById(R.id.detial_insertlayout));
		this.okButton.setOnClickListener(this);
	}

	/**
	 * Sends the order number as the po query parameter together with the application's shared
	 * cookie store, so the request carries the cookies held there; the answer arrives
	 * asynchronously on responseHandler.
	 */
	private void requestDetail() {
		AsyncHttpClient httpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		this.okButton.setClickable(false);
		params.put("po", this.orderNumber);
		httpClient.setCookieStore(((FqqApplication) getApplication())
				.getCookieStore());
		httpClient.get("https://www.airtickets.example/user/listOrder?", params,
				this.responseHandler);
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.ticket_detail);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_oder_detial;
	}
}
