/*
 * Renders one round-trip search result as a list row, with an outbound summary from trips.get(0)
 * and a return summary from trips.get(1). Callers set a Routing, the tag flag, the position and
 * the expanded flag, then call bindData; the setters only store values. When expanded, bindData
 * appends one gray detail container per trip to segmentDetailLayout, each holding a row per
 * segment, and collapse empties it. The package-visible expanded flag and detail container are
 * shared with the TicketRoundTripToggleListener attached on each bind, and the click-listener type
 * comes from TicketListItem.
 */
package com.cysafen.fqqmobile.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.DensityUtil;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.bean.Routing;
import com.cysafen.module.bean.Segment;
import com.cysafen.module.bean.Trip;

public class TicketListRoundTripItem extends LinearLayout {

    /**
     * Receives one container per trip on each expanded bind and only collapse clears it, so
     * binding twice while expanded doubles the rows.
     */
    LinearLayout segmentDetailLayout;
    /**
     * Decides in bindData whether per-trip detail containers are built and which expand icon
     * shows.
     */
    boolean expanded;
    private Routing routing;
    private TicketListItem.OnItemClickListener listener;
    private TextView priceView;
    private TextView depTimeView;
    private TextView stopDurationView;
    private TextView arriveTimeView;
    private TextView departureView;
    private TextView stopAirportView;
    private TextView destinationView;
    private TextView airCompanyView;
    private LinearLayout expandDetailsLayout;
    private ImageView stopsIconView;
    private ImageView expandIconView;
    private TextView searchTagView;
    private boolean showTag;
    private int position;
    //round trip
    private TextView depTimeView2;
    private TextView stopDurationView2;
    private TextView arriveTimeView2;
    private TextView departureView2;
    private TextView stopAirportView2;
    private TextView destinationView2;
    private ImageView stopsIconView2;

    public void setListener(TicketListItem.OnItemClickListener listener) {
        this.listener = listener;
    }

    public TicketListRoundTripItem(Context context) {
        super(context);

        initViews();
    }

    public void setRouting(Routing routing) {
        this.routing = routing;
    }

    public void setShowTag(boolean b) {
        this.showTag = b;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setExpended(boolean expended) {
        this.expanded = expended;
    }

    public TicketListRoundTripItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();

    }

    public TicketListRoundTripItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    /**
     * Removes all per-trip containers at once and clears the flag.
     */
    public void collapse() {
        segmentDetailLayout.removeAllViews();

        expanded = false;
    }

    /**
     * Inflates the round-trip layout into this view and, beyond the one-way row's lookups, finds a
     * second set of summary views whose ids end in 2.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ticket_list_round_trip_item, this, true);

        airCompanyView = (TextView) view.findViewById(R.id.aircompany);
        priceView = (TextView) view.findViewById(R.id.tv_total_price);
        depTimeView = (TextView) view.findViewById(R.id.tv_deptime);
        stopDurationView = (TextView) view.findViewById(R.id.tv_stop_duration);
        arriveTimeView = (TextView) view.findViewById(R.id.tv_arrive_time);
        departureView = (TextView) view.findViewById(R.id.tv_departure);
        stopAirportView = (TextView) view.findViewById(R.id.tv_stop_airport);
        destinationView = (TextView) view.findViewById(R.id.tv_destination);
        stopsIconView = (ImageView) view.findViewById(R.id.iv_total_stops);
        expandDetailsLayout = (LinearLayout) view.findViewById(R.id.tv_expend_details);
        segmentDetailLayout = (LinearLayout) view.findViewById(R.id.segment_detail_layout);
        expandIconView = (ImageView) view.findViewById(R.id.search_viewiamg);
        searchTagView = (TextView) view.findViewById(R.id.search_list_item_jpg);
        //round trip
        depTimeView2 = (TextView) view.findViewById(R.id.tv_deptime2);
        stopDurationView2 = (TextView) view.findViewById(R.id.tv_stop_duration2);
        arriveTimeView2 = (TextView) view.findViewById(R.id.tv_arrive_time2);
        departureView2 = (TextView) view.findViewById(R.id.tv_departure2);
        stopAirportView2 = (TextView) view.findViewById(R.id.tv_stop_airport2);
        destinationView2 = (TextView) view.findViewById(R.id.tv_destination2);
        stopsIconView2 = (ImageView) view.findViewById(R.id.iv_total_stops2);
    }

    /**
     * Needs at least two trips, with at least one segment in the second, because the return
     * summary indexes trips.get(1) and its first segment directly.
     */
    public void bindData() {
        ////机票类型、价格
        airCompanyView.setText(routing.getAirLineCode() + " " + routing.getAirlineName());
        // The fare rounds up, so 899.5 shows as 900.
        priceView.setText(Integer.toString((int) Math.ceil(routing.getAdultPrice())));
        //////////first seg
        depTimeView.setText(routing.getDepTime().substring(11));
        stopDurationView.setText(routing.trips.get(0).getStopTime());
        arriveTimeView.setText(routing.trips.get(0).getArrTime());
        departureView.setText(routing.getDepAirportName());//First Seg
        stopAirportView.setText(routing.trips.get(0).getStopsString());
        destinationView.setText(routing.getArrAirportName());//First Seg
        // The outbound summary uses Routing's own departure and arrival getters plus the first
        // trip's stop data.
        stopsIconView.setImageDrawable(getContext().getResources().getDrawable(routing.trips.get(0).getStopIconId()));
        /////////second seg 第二趟
        depTimeView2.setText(routing.trips.get(1).segments.get(0).departureTime.substring(11));
        stopDurationView2.setText(routing.trips.get(1).getStopTime());
        arriveTimeView2.setText(routing.trips.get(1).getArrTime());
        departureView2.setText(routing.trips.get(1).segments.get(0).departureAirportName);//Second Seg
        stopAirportView2.setText(routing.trips.get(1).getStopsString());
        destinationView2.setText(routing.getArrAirportName2());
        stopsIconView2.setImageDrawable(getContext().getResources().getDrawable(routing.trips.get(1).getStopIconId()));

        if (expanded) {
            expandIconView.setImageResource(R.drawable.search_list_view_up);
            // Loops over every trip, not just two, building a separate gray container for each
            // with 5 dp side margins and 20/10/10 dp padding.
            for (int i = 0; i < routing.trips.size(); i++) {
                Trip trip = routing.trips.get(i);
                LinearLayout segment_details = new LinearLayout(getContext());
                segment_details.setOrientation(LinearLayout.VERTICAL);
                segment_details.setBackgroundColor(Color.parseColor("#CCCCCC"));
                LayoutParams lp = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                );
                lp.setMargins(DensityUtil.dpToPx(getContext(), 5.0F), 0, DensityUtil.dpToPx(getContext(), 5.0F), 0);
                segment_details.setLayoutParams(lp);

                segment_details.setPadding(DensityUtil.dpToPx(
                        getContext(), 20.0F), DensityUtil.dpToPx(getContext(), 10.0F),
                        0, DensityUtil.dpToPx(getContext(), 10.0F));

                int numOfSegments = trip.segments.size();
                for (int segv_i = 0; segv_i < numOfSegments; segv_i++) {
                    // Inflated with no parent, so the root layout attributes of search_seg_dtl are
                    // dropped.
                    View ticketSegDetailView = LayoutInflater.from(getContext()).inflate(R.layout.search_seg_dtl, null);

                    TextView flightNumberTV = (TextView) ticketSegDetailView.findViewById(R.id.flightnumber);
                    TextView departure_time = (TextView) ticketSegDetailView.findViewById(R.id.tv_dtl_departure_time);
                    TextView flight_time = (TextView) ticketSegDetailView.findViewById(R.id.tv_dtl_flight_time);
                    TextView arrival_time = (TextView) ticketSegDetailView.findViewById(R.id.tv_dtl_arrival_time);
                    final Segment segment = trip.segments.get(segv_i);

                    flightNumberTV.setText(segment.airlineCode + segment.flightNumber + "   " + segment.airlineName);

                    departure_time.setText(formatTime(segment.departureTime) + "  " + segment.departureAirportName);
                    // The duration prefix comes from the ticket_about string resource, so it
                    // follows the app's locale resources.
                    flight_time.setText(getContext().getString(R.string.ticket_about)+" " + AppUtils.formatHours(segment.duration));
                    arrival_time.setText(formatTime(segment.arrivalTime) + "  " + segment.arrivalAirportName);
                    // The segment index restarts for each trip, so the first segment of the return
                    // trip gets no stay row and no layover is computed across trips.
                    if (segv_i != 0) {
                        LinearLayout staying_time = (LinearLayout) ticketSegDetailView.findViewById(R.id.ll_stay_field);
                        staying_time.setVisibility(VISIBLE);
                        TextView stay_city_name = (TextView) ticketSegDetailView.findViewById(R.id.tv_stay_city);
                        TextView stay_city_time = (TextView) ticketSegDetailView.findViewById(R.id.tv_stay_duration);
                        // For example, a previous arrival and this departure 7,200,000 ms apart
                        // give 120 minutes after dividing by 60000.
                        stay_city_name.setText(segment.departureCity);
                        // layover in minutes between the previous arrival and this departure
                        stay_city_time.setText(AppUtils.formatHoursMinutes(AppUtils.millisBetween(
                                trip.segments.get(segv_i - 1).arrivalTime,
                                segment.departureTime) / 60000));
                    }
                    segment_details.addView(ticketSegDetailView);
                }
                // Each trip's container is appended in trip order, outbound first.
                segmentDetailLayout.addView(segment_details);
            }
        } else {
            expandIconView.setImageResource(R.drawable.search_list_view);
        }

        // The badge and label are set only for positions 0 to 3 with showTag on; otherwise the tag
        // view keeps its current state.
        if (showTag) {
            if (position == 0) {
                searchTagView.setBackgroundResource(R.drawable.search_priace);
                searchTagView.setText("最便宜");
            }
            if (position == 1) {
                searchTagView.setBackgroundResource(R.drawable.search_bestspeed);
                searchTagView.setText("最快速");
            }
            if (position == 2) {
                searchTagView.setBackgroundResource(R.drawable.search_early);
                searchTagView.setText("最早出发");
            }
            if (position == 3) {
                searchTagView.setBackgroundResource(R.drawable.search_late);
                searchTagView.setText("最晚出发");
            }
        }
        // Replaces any earlier click listener on the expand area with one bound to this item.
        expandDetailsLayout.setOnClickListener(new TicketRoundTripToggleListener(this));
    }

    /**
     * Builds a short date-time from fixed indices: characters 0–1, a dash, characters 3–4, then
     * the tail from index 10. For example, 'ab/cd/wxyz tail' gives 'ab-cd tail', and fewer than 10
     * characters throws.
     */
    private String formatTime(String rawTime) {
        return rawTime.substring(0, 2) + "-" + rawTime.substring(3, 5) + rawTime.substring(10);
    }

}
