package com.cysafen.fqqmobile.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

import com.cysafen.fqqmobile.R;

import flight.Order2;

/**
 * 机票分享页面
 */
public class ShareTicket extends BaseActivity {
	public static final String EXTRA_DATA = "data";
	private Order2 ticketData;
	private TextView nameView;
	private TextView flightView;
	private TextView arriveView;
	private TextView cabinView;
	private TextView dateView;
	private TextView priceView;
	private TextView poView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		bindViews();
		ticketData = (Order2) getIntent().getExtras().get(EXTRA_DATA);
		fillTicketInfo();

		share();
	}

	private void bindViews() {
		nameView = (TextView)findViewById(R.id.share_name);
		flightView = (TextView)findViewById(R.id.share_flight);
		arriveView = (TextView)findViewById(R.id.share_arrive);
		cabinView = (TextView)findViewById(R.id.share_cabin);
		dateView = (TextView)findViewById(R.id.share_date);
		priceView = (TextView)findViewById(R.id.share_price);
		poView = (TextView)findViewById(R.id.share_po);
	}

	private void fillTicketInfo() {
		// Assumes at least one itinerary, each with at least one segment, and one passenger; empty
		// lists throw.
		int segments = ticketData.fare.itineraries.size();
		// Departure details come from the first segment of the first itinerary, arrival from the
		// last segment of the last itinerary.
		int legs = ticketData.fare.itineraries.get(segments - 1).segments.size();

		poView.setText(ticketData.purchaseOrder);
		nameView.setText(new StringBuilder().append(ticketData.passengers.get(0).lastName)
				.append(ticketData.passengers.get(0).firstName).toString());
		flightView.setText(new StringBuilder().append(ticketData.fare.mainAirlineCode)
				.append(ticketData.fare.itineraries.get(0).segments.get(0).flightNumber)
				.toString());
		arriveView.setText(ticketData.fare.itineraries.get(segments - 1).segments
				.get(legs - 1).arrivalTime);
		cabinView.setText(ticketData.fare.itineraries.get(0).segments.get(0).cabin);
		dateView.setText(ticketData.fare.itineraries.get(0).segments.get(0).departureTime);

		String totalPrice = ticketData.totalPayCny;
		// A total of "0" is rebuilt as pay plus payOtherExpense, e.g. "800" and "120" give "920";
		// these must be integer text or parseInt throws.
		if (totalPrice.toString().equalsIgnoreCase("0")) {
			totalPrice = (Integer.parseInt(ticketData.pay) + Integer.parseInt(ticketData.payOtherExpense)) + "";
		}
		priceView.setText(new StringBuilder().append(
				getString(R.string.RMB)).append(totalPrice)
				.append(getString(R.string.total_price)).toString());
	}

	private void share() {
		OnekeyShare oks = new OnekeyShare();
		oks.setTheme(OnekeyShareTheme.CLASSIC);
		oks.setTitle(getString(R.string.flying_global));
		// The view is captured before show so the share sheet gets the filled-in ticket.
		oks.setViewToShare(captureScreen());
		oks.show(this);
		// The activity exists only to share, so it closes right after the share sheet is shown.
		finish();
	}

	/**
	 * Measures and lays out the content view with unspecified size, then builds its drawing cache
	 * for the share snapshot. The content view, not the decor view: in onCreate the decor view is
	 * not attached to a window yet, and laying it out then fails on current platforms.
	 */
	private View captureScreen() {
		View view = findViewById(android.R.id.content);
		view.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(
				0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		return view;
	}
}
