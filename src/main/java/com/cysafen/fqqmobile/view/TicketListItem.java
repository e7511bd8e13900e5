/*
 * Renders one flight search result as a list row. The caller sets a Routing with setRouting, and
 * optionally the tag flag, the position and the expanded flag, then calls bindData. The setters
 * only store values, so nothing on screen changes until bindData runs. bindData fills the summary
 * from the first trip and, when expanded, appends one detail row per segment of that trip. The
 * package-visible expanded flag and segmentDetailLayout are shared with the
 * TicketListItemToggleListener attached on each bind, and collapse empties the container and
 * clears the flag.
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
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.bean.Routing;
import com.cysafen.module.bean.Segment;

public class TicketListItem extends LinearLayout {

    /**
     * bindData only appends to this container and only collapse empties it, so each bind made
     * while expanded adds another container.
     */
    LinearLayout segmentDetailLayout;
    /**
     * In bindData this chooses between the up icon with segment rows and the plain icon;
     * setExpended sets it and collapse clears it.
     */
    boolean expanded;
    private Routing routing;
    private OnItemClickListener listener;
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

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public TicketListItem(Context context) {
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

    public TicketListItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();

    }

    public TicketListItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    /**
     * Empties the detail container and clears the flag; the expand icon keeps its image until the
     * next bindData.
     */
    public void collapse() {
        segmentDetailLayout.removeAllViews();

        expanded = false;
    }

    /**
     * Inflates into this view with attach true, so the looked-up views are its children; each
     * constructor calls this, so the fields are set before any bind.
     */
    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ticket_list_item, this, true);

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
    }

    /**
     * Needs a routing holding at least one trip, since the summary and the segment rows both read
     * trips.get(0).
     */
    public void bindData() {
        ////机票类型、价格
        airCompanyView.setText(routing.getAirLineCode() + " " + routing.getAirlineName());
        // Rounds the adult fare up to a whole number: 1234.01 shows as 1235 and 1234.0 as 1234.
        priceView.setText(Integer.toString((int) Math.ceil(routing.getAdultPrice())));
        //////////first seg
        depTimeView.setText(routing.getDepTime().substring(11));
        stopDurationView.setText(routing.trips.get(0).getStopTime());
        arriveTimeView.setText(routing.trips.get(0).getArrTime());
        departureView.setText(routing.getDepAirportName());
        stopAirportView.setText(routing.trips.get(0).getStopsString());
        destinationView.setText(routing.getArrAirportName());
        stopsIconView.setImageDrawable(getContext().getResources().getDrawable(routing.trips.get(0).getStopIconId()));

        if (expanded) {
            expandIconView.setImageResource(R.drawable.search_list_view_up);

            // One light gray vertical container per bind holds every segment row, with 5 dp side
            // margins, 20 dp left padding and 10 dp top and bottom padding, each converted to
            // pixels by DensityUtil.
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

            int numOfSegments = routing.trips.get(0).segments.size();
            for (int segv_i = 0; segv_i < numOfSegments; segv_i++) {
                // Inflated without a parent, so layout attributes on the root of search_seg_dtl
                // are ignored and the row takes default params when it is added.
                View ticketSegDetailView = LayoutInflater.from(getContext()).inflate(R.layout.search_seg_dtl, null);

                TextView flightNumberTV = (TextView) ticketSegDetailView.findViewById(R.id.flightnumber);
                TextView departure_time = (TextView) ticketSegDetailView.findViewById(R.id.tv_dtl_departure_time);
                TextView flight_time = (TextView) ticketSegDetailView.findViewById(R.id.tv_dtl_flight_time);
                TextView arrival_time = (TextView) ticketSegDetailView.findViewById(R.id.tv_dtl_arrival_time);
                final Segment segment = routing.trips.get(0).segments.get(segv_i);

                flightNumberTV.setText(segment.airlineCode + segment.flightNumber + "   " + segment.airlineName);

                departure_time.setText(formatTime(segment.departureTime) + "  " + segment.departureAirportName);
                flight_time.setText((FqqApplication.getInstance().isEnglish() ? "about " : "约 ")
                        + AppUtils.formatHours(segment.duration));
                arrival_time.setText(formatTime(segment.arrivalTime) + "  " + segment.arrivalAirportName);

                // Only segments after the first get a stay row, because a layover runs from the
                // previous segment's arrival.
                if (segv_i != 0) {
                    LinearLayout staying_time = (LinearLayout) ticketSegDetailView.findViewById(R.id.ll_stay_field);
                    staying_time.setVisibility(VISIBLE);
                    TextView stay_city_name = (TextView) ticketSegDetailView.findViewById(R.id.tv_stay_city);
                    TextView stay_city_time = (TextView) ticketSegDetailView.findViewById(R.id.tv_stay_duration);
                    // The stay city is where this segment leaves from; dividing by 60000 turns
                    // milliseconds into minutes, so 5,400,000 ms becomes 90 before formatting.
                    stay_city_name.setText(segment.departureCity);
                    // layover in minutes between the previous arrival and this departure
                    stay_city_time.setText(AppUtils.formatHoursMinutes(AppUtils.millisBetween(
                            routing.trips.get(0).segments.get(segv_i - 1).arrivalTime,
                            segment.departureTime) / 60000));
                }
                segment_details.addView(ticketSegDetailView);
            }
            segmentDetailLayout.addView(segment_details);
        } else {
            expandIconView.setImageResource(R.drawable.search_list_view);
        }

        // With showTag set, positions 0 to 3 each get their own badge and label: cheapest,
        // fastest, earliest departure and latest departure. Any other position, or showTag false,
        // leaves the tag view as it was.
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
        // A fresh toggle listener holding this item replaces the previous one on every bind.
        expandDetailsLayout.setOnClickListener(new TicketListItemToggleListener(this));
    }

    /**
     * Keeps characters 0–1, inserts a dash, keeps characters 3–4, then appends everything from
     * index 10, dropping characters 2 and 5–9. For example, 'ab/cd/wxyz tail' becomes 'ab-cd
     * tail', and an input shorter than 10 characters throws.
     */
    private String formatTime(String rawTime) {
        return rawTime.substring(0, 2) + "-" + rawTime.substring(3, 5) + rawTime.substring(10);
    }

    /**
     * Callback type for reporting a row by its position; TicketListRoundTripItem reuses it.
     */
    public static interface OnItemClickListener {
        void onItemClick(int position);
    }
}
