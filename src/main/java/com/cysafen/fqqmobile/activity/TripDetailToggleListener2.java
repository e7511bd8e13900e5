/*
 * Expands or collapses the flight detail list on the ticket detail screen. When collapsed, it
 * inflates one trip view per itinerary of the order's fare and one row per flight segment. It
 * shows flight number, times, airports, duration and a layover row between segments. The shared
 * flag isLoading records whether the list is currently built.
 */
package com.cysafen.fqqmobile.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;

import app.util.AppUtils;

class TripDetailToggleListener2 implements View.OnClickListener {

    final TicketDetail detail;
    /**
     * Holder that receives the inflated trip views; it is cleared again on collapse.
     */
    private final LinearLayout tripContainer;

    TripDetailToggleListener2(TicketDetail detail, LinearLayout tripContainer) {
        this.detail = detail;
        this.tripContainer = tripContainer;
    }

    @Override
    public void onClick(View v) {
        // A built list is removed whole and the flag reset, so the next tap rebuilds it from the
        // fare.
        if (detail.isLoading) {
            tripContainer.removeAllViews();
            detail.isLoading = false;
        } else {
            // Each itinerary gets one trip view.
            for (int i = 0; i < detail.order.fare.itineraries.size(); i++) {
                View segmentRoot = detail.getLayoutInflater().inflate(R.layout.search_trip_dtl, null);
                LinearLayout ticketDetailLayout = (LinearLayout) segmentRoot.findViewById(R.id.ly_trip_dtl);
                ImageView tripIcon = (ImageView) segmentRoot.findViewById(R.id.iv_trip_number);
                LinearLayout segmentContainer = (LinearLayout) segmentRoot.findViewById(R.id.ll_seg_group);
                ticketDetailLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                // Go and back icons are set only when there are two or more itineraries; a single
                // itinerary keeps the layout's default icon.
                if (detail.order.fare.itineraries.size() > 1) {
                    if (i == 0) {
                        tripIcon.setImageResource(R.drawable.go);

                    } else {
                        tripIcon.setImageResource(R.drawable.back);
                    }

                }

                // The trip view is attached before its segments are added, so segments go into a
                // view that is already on screen.
                tripContainer.addView(segmentRoot);
                int segCount = detail.order.fare.itineraries.get(i).segments.size();
                for (int j = 0; j < segCount; j++) {
                    View stayRoot = detail.getLayoutInflater().inflate(R.layout.search_seg_dtl, null);
                    TextView flightNoTv = (TextView) stayRoot.findViewById(R.id.flightnumber);
                    TextView departAirportTv = (TextView) stayRoot.findViewById(R.id.tv_dtl_departure_time);
                    TextView flyTimeTv = (TextView) stayRoot.findViewById(R.id.tv_dtl_flight_time);
                    TextView arrAirportTv = (TextView) stayRoot.findViewById(R.id.tv_dtl_arrival_time);
                    TextView stayCityTv = (TextView) stayRoot.findViewById(R.id.tv_stay_city);
                    TextView stayTimeTv = (TextView) stayRoot.findViewById(R.id.tv_stay_duration);
                    // The flight number is the fare's main airline code followed by the segment's
                    // number, for example code "XY" and 123 give "XY123".
                    flightNoTv.setText(String.valueOf(detail.order.fare.mainAirlineCode) + String.valueOf(detail.order.fare.itineraries.get(i).segments.get(j).flightNumber));
                    departAirportTv.setText(String.valueOf(detail.order.fare.itineraries.get(i).segments.get(j).departureTime) + "    " + detail.order.fare.itineraries.get(i).segments.get(j).departureAirport);
                    // Flight duration text comes from AppUtils.formatHours and follows the
                    // flying-about label.
                    String fTime = String.valueOf(AppUtils.formatHours(detail.order.fare.itineraries.get(i).segments.get(j).flightDuration));
                    flyTimeTv.setText(detail.getString(R.string.flying_about) + fTime);
                    arrAirportTv.setText(String.valueOf(detail.order.fare.itineraries.get(i).segments.get(j).arrivalTime) + "    " + detail.order.fare.itineraries.get(i).segments.get(j).arrivalAirport);
                    // Only segments after the first have a previous arrival, so the first row of
                    // each itinerary never has its stay field changed here. For example, an
                    // arrival at 10:00 and a next departure at 11:30 give 5,400,000 ms, divided by
                    // 60,000 to make 90.
                    if (j > 0) {
                        // layover between the previous arrival and this departure, in minutes
                        String stayTimeStr = AppUtils.formatHoursMinutes(AppUtils.millisBetween(
                                detail.order.fare.itineraries.get(i).segments.get(j - 1).arrivalTime,
                                detail.order.fare.itineraries.get(i).segments.get(j).departureTime) / (1000 * 60));
                        View stayFieldLayout = stayRoot.findViewById(R.id.ll_stay_field);
                        // A null formatted layover hides the stay field; otherwise it shows the
                        // departure city and duration with the stay icon.
                        if (stayTimeStr != null) {
                            stayCityTv.setText(detail.order.fare.itineraries.get(i).segments.get(j).departureCity);
                            stayTimeTv.setText(stayTimeStr);
                            ImageView stayIcon = (ImageView) stayRoot.findViewById(R.id.iv_stay_icon);
                            stayIcon.setImageResource(R.drawable.stay);
                            stayFieldLayout.setVisibility(View.VISIBLE);

                        } else {
                            stayFieldLayout.setVisibility(View.GONE);

                        }
                    }

                    segmentContainer.addView(stayRoot);
                    // The flag is set inside the segment loop, so if no itinerary has any segment
                    // it stays false and the next tap builds again.
                    detail.isLoading = true;
                }
            }
        }
    }
}
