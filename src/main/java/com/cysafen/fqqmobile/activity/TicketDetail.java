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
	private int[] stopIcons = { R.drawable.nostop, R.drawable.ordel_trip_one,
			R.drawable.ordel_trip_two, R.drawable.ordel_trip_three,
			R.drawable.ordel_trip_four, R.drawable.ordel_trip_five };
	private Date departureTime;
	private Date arrivalTime;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm");
	boolean dataLoaded = false;
	/** True while the trip detail rows are shown (TripDetailToggleListener2). */
	boolean isLoading = false;
	private String orderNumber = "";
	AsyncHttpResponseHandler responseHandler = new TicketDetailResponseHandler(this);

	/**
	 * Picks an icon by segment count, e.g. 2 segments gives stopIcons[1]; 0 segments or more than
	 * 6 gives 0.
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
	 * Only the first object of the response array is applied; parse errors are printed and the
	 * order is left as it was.
	 */
	void applyOrderJson(JSONArray jsonArray) {
		try {
			this.order.parseJson(jsonArray.getJSONObject(0));
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	/**
	 * Adds one view per itinerary; the last itinerary also gets the toggle text and the fare rules
	 * panel.
	 */
	final void buildSegmentViews() throws Exception {
		for (final Itinerary localItinerary : this.order.fare.itineraries) {
			View localView1 = LayoutInflater.from(this).inflate(
					R.layout.flightdetails, null);
			TextView localTextView1 = (TextView) localView1
					.findViewById(R.id.routing);
			TextView localTextView2 = (TextView) localView1
					.findViewById(R.id.departureCity);
			TextView localTextView3 = (TextView) localView1
					.findViewById(R.id.detial_departureTime);
			TextView localTextView4 = (TextView) localView1
					.findViewById(R.id.arrivalCity);
			TextView localTextView5 = (TextView) localView1
					.findViewById(R.id.detial_arrivalTime);
			TextView localTextView6 = (TextView) localView1
					.findViewById(R.id.detialstop);
			ImageView localImageView = (ImageView) localView1
					.findViewById(R.id.detial_no);
			TextView localTextView7 = (TextView) localView1
					.findViewById(R.id.departureAirportName);
			TextView localTextView8 = (TextView) localView1
					.findViewById(R.id.layovertime);
			TextView localTextView9 = (TextView) localView1
					.findViewById(R.id.arrivalAirportName);
			int m = localItinerary.segments.size();
			// Times are expected as "MM/dd/yyyy HH:mm"; any other form throws ParseException to
			// the caller.
			this.departureTime = this.dateFormat.parse(localItinerary.segments.get(0).departureTime);
			this.arrivalTime = this.dateFormat.parse(localItinerary.segments.get(m - 1).arrivalTime);
			Integer localInteger1 = Integer.valueOf(this.departureTime.getMinutes());
			Integer localInteger2 = Integer.valueOf(this.arrivalTime.getMinutes());
			localTextView1.setText(localItinerary.segments.get(0).departureTime);
			localTextView2.setText(localItinerary.segments.get(0).departureCity);
			// Minutes are zero-padded and hours are not, e.g. 9:05 shows as "9:05" and 14:30 as
			// "14:30".
			localTextView3.setText(new StringBuilder(String.valueOf(this.departureTime
					.getHours())).append(":")
					.append(localInteger1.toString().length() == 1 ? "0"
							+ localInteger1 : localInteger1).toString());
			localTextView4.setText(localItinerary.segments.get(m - 1).arrivalCity);
			localTextView5.setText(new StringBuilder(String.valueOf(this.arrivalTime
					.getHours())).append(":")
					.append(localInteger2.toString().length() == 1 ? "0"
							+ localInteger2 : localInteger2).toString());
			if (m >= 2) {
				StringBuffer localStringBuffer = new StringBuffer();
				// Lists each intermediate arrival city followed by "、"; the substring drops the
				// last separator, e.g. "A、B、" becomes "A、B".
				for (int n = 0; n < m - 1; n++)
					localStringBuffer
							.append(new StringBuilder(
									String.valueOf(localItinerary.segments
											.get(n).arrivalCity))
									.append("、").toString());
				localTextView6.setText(new StringBuilder(String.valueOf(getString(R.string.stops))).append(
						localStringBuffer.substring(0,
								localStringBuffer.length() - 1)).toString());
			}
			localImageView.setImageResource(iconFor(localItinerary));
			localTextView7
					.setText(localItinerary.segments.get(0).departureAirportName);
			// Layover is tripTime minus duration, formatted by AppUtils.formatHoursMinutes.
			if (m > 1)
				localTextView8.setText(new StringBuilder(String.valueOf(getString(R.string.stops)))
						.append(AppUtils.formatHoursMinutes(localItinerary.tripTime
								- localItinerary.duration)).toString());
			else
				localTextView8.setText(getString(R.string.no_stop));
			localTextView9
					.setText(localItinerary.segments.get(m - 1).arrivalAirportName);
			this.insertLayout.addView(localView1);
			// Itineraries other than the last skip the rules panel; equals is used, so an earlier
			// itinerary equal to the last one also gets it.
			if (!localItinerary
					.equals(this.order.fare.itineraries.get(-1 + this.order.fare.itineraries
							.size())))
				continue;
			LinearLayout localLinearLayout1 = (LinearLayout) localView1
					.findViewById(R.id.layout_insertview);
			LinearLayout localLinearLayout2 = (LinearLayout) localView1
					.findViewById(R.id.stipulate);
			TextView localTextView10 = (TextView) localView1
					.findViewById(R.id.txflightdetails);
			localTextView10.setVisibility(0);
			localTextView10.setText(getString(R.string.no_stop));
			localTextView10.setOnClickListener(new TripDetailToggleListener2(
					this, localLinearLayout1));
			View localView2 = LayoutInflater.from(this).inflate(
					R.layout.updateticket, null);
			TextView localTextView11 = (TextView) localView2
					.findViewById(R.id.detial_cancellation);
			TextView localTextView12 = (TextView) localView2
					.findViewById(R.id.detial_change);
			TextView localTextView13 = (TextView) localView2
					.findViewById(R.id.detial_package);
			TextView localTextView14 = (TextView) localView2
					.findViewById(R.id.detial_other);
			// With no rule text, placeholder strings are shown; otherwise the rule JSON must have
			// airTicketRuleResponse.rules with all four keys, or JSONException propagates.
			if ((this.order.rule == null)
					|| (this.order.rule.toString().isEmpty())) {
				localTextView11.setText(getString(R.string.regulations));
				localTextView12.setText(getString(R.string.regulations));
				localTextView13.setText(getString(R.string.regulations));
				localTextView14.setText(getString(R.string.meal_retreat));
				localLinearLayout2.addView(localView2);
			} else {
				JSONObject localJSONObject = new JSONObject(
						this.order.rule).getJSONObject(
						"airTicketRuleResponse").getJSONObject("rules");
				localTextView11.setText(localJSONObject
						.getString("cancellation"));
				localTextView12.setText(localJSONObject.getString("change"));
				localTextView13.setText(localJSONObject.getString("package"));
				localTextView14.setText(localJSONObject.getString("other"));
				localLinearLayout2.addView(localView2);
				continue;
			}
			// Reached only in the no-rule branch, and only for the last itinerary, so the loop
			// ends the same way either way.
			break;
		}
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.ok:
			Intent localIntent = new Intent(this, TicketPayDetail.class);
			localIntent.putExtra("DATA", this.order);
			startActivity(localIntent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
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

	private void requestDetail() {
		AsyncHttpClient httpClient = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		// The OK button stays unclickable until the response handler re-enables it, so payment
		// cannot open before the order loads.
		this.okButton.setClickable(false);
		params.put("po", this.orderNumber);
		// Shares the application cookie store so the request carries the signed-in session.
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
