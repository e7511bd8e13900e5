/*
 * Opens the pay screen for the current order, passing the purchase order, the total as an Integer
 * and a one-line trip summary.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.R;

import flight.Itinerary;
import flight.Segment2;

/**
 * 点击“立即支付”响应函数.
 */
class PayDetailClickListener implements View.OnClickListener{
	
	final TicketPayDetail detail;
	
	PayDetailClickListener(TicketPayDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(detail, TicketPay.class);
		intent.putExtra("order", detail.orderDetail.purchaseOrder);
		intent.putExtra("amount", Integer.valueOf(detail.totalPrice));
		
		// Only the first itinerary and its first segment are read, so the fare needs at least one
		// of each; the route runs from that segment's departure city to the itinerary's last
		// arrival city, and more than one itinerary adds the round-trip label.
		Itinerary best = detail.orderDetail.fare.itineraries.get(0);
		Segment2 first = best.segments.get(0);
		String detialDestText = first.departureCity + " - ";
		detialDestText += best.segments.get(best.segments.size() - 1).arrivalCity;
		if (detail.orderDetail.fare.itineraries.size() > 1) {
			detialDestText += detail.getString(R.string.viewpager_title_roundtrip);
		} else {
			detialDestText += detail.getString(R.string.viewpager_title_oneway);
		}
		// departure_people takes the route text, the first departure time and adults plus
		// children, in that order.
		String detailString = String.valueOf(detail.getString(R.string.departure_people));
		intent.putExtra("detial", String.format(detailString, detialDestText,
				first.departureTime, detail.orderDetail.adults + detail.orderDetail.children));// 站位符需完全匹配，否则抛异常
		detail.startActivity(intent);
	}
}
