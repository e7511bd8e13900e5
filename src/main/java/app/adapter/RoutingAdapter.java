/*
 * Lists flight routings as rows that show the airline title, a rounded-up adult price, one line
 * per trip and an optional badge. One row at a time can expand into per-segment details. A
 * RoutingHolder in each row's tag keeps the trip line views, which are inflated once to match the
 * routing's trip count. selectedPosition names the expanded row and is changed by
 * RoutingClickListener, which then asks for a redraw; on each bind, getView rebuilds that row's
 * details area from scratch.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.AppUtils;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.bean.Routing;
import com.cysafen.module.bean.Segment;
import com.cysafen.module.bean.Trip;

import java.util.ArrayList;

public class RoutingAdapter extends BaseAdapter {
	private ArrayList<Routing> routings;
	private LayoutInflater inflater;
	/**
	 * Index of the expanded row, or -1 when no row is expanded; only one row can be expanded
	 * because a single index is kept.
	 */
	int selectedPosition = -1;
	/**
	 * labelsVisible turns on the four ranking badges shown on the first four rows.
	 */
	private boolean roundTrip, labelsVisible;
	private Context context;
	
	public RoutingAdapter(Context context, ArrayList<Routing> routings,
			boolean roundTrip) {
		super();
		this.routings = routings;
		this.roundTrip = roundTrip;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}
	public void setLabelsVisible(boolean labelsVisible) {
		this.labelsVisible = labelsVisible;
	}
	
	/**
	 * The old list is cleared before the new one is kept, so passing in the list already held
	 * empties it, and any other holder of the old list sees it emptied.
	 */
	public void setRoutings(ArrayList<Routing> routings) {
		if (this.routings != null) {
			this.routings.clear();
		}
		this.routings = routings;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return routings.size();
	}
	
	@Override
	public Object getItem(int position) {
		return routings.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RoutingHolder holder;
		Routing routing = routings.get(position);
		// The tag cast assumes that every recycled view passed in came from this adapter.
		if (convertView == null
				|| ((RoutingHolder) convertView.getTag()).trips.length != routing.trips.size()) {
			holder = new RoutingHolder();
			convertView = inflater.inflate(R.layout.search_list_item, null);
			holder.airlineIcon = (ImageView) convertView
					.findViewById(R.id.iv_airline_icon);
			holder.detailsLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_details);
			holder.cheapestBadge = (TextView) convertView
					.findViewById(R.id.search_list_item_jpg);
			holder.collectButton = (TextView) convertView
					.findViewById(R.id.collect);
			LinearLayout tripIndicator = (LinearLayout) convertView
					.findViewById(R.id.ll_goandback);
			// The trip rows are inflated once per row view, sized by the routing present at that
			// moment. A recycled row whose trip count differs is inflated anew.
			int tripNum = routing.trips.size();
			holder.trips = new TripHolder[tripNum];
			for (int i = 0; i < tripNum; i++) {
				View tripView = inflater.inflate(R.layout.search_trip, null);
				TripHolder tripHolder = new TripHolder();
				holder.trips[i] = tripHolder;
				// Trip lines are appended to the trip indicator in trip order, which matches the
				// indexes used when binding below.
				tripIndicator.addView(tripView);
				tripHolder.orientation = (TextView) tripView
						.findViewById(R.id.tv_trip_orien);
				tripHolder.tripInfo = tripView.findViewById(R.id.ll_trip_info);
				tripHolder.stopDuration = (TextView) tripView
						.findViewById(R.id.tv_stop_duration);
				tripHolder.departureTimeText = (TextView) tripView
						.findViewById(R.id.tv_deptime);
				tripHolder.arrivalTimeText = (TextView) tripView
						.findViewById(R.id.tv_arrive_time);
				tripHolder.stopIcon = (ImageView) tripView
						.findViewById(R.id.iv_total_stops);
				tripHolder.departureAirport = (TextView) tripView
						.findViewById(R.id.tv_departure);
				tripHolder.stopAirport = (TextView) tripView
						.findViewById(R.id.tv_stop_airport);
				tripHolder.destinationAirport = (TextView) tripView
						.findViewById(R.id.tv_destination);
			}
			holder.title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.expandArea = (LinearLayout) convertView
					.findViewById(R.id.tv_expend_details);
			holder.price = (TextView) convertView
					.findViewById(R.id.tv_total_price);
			convertView.setTag(holder);
		} else {
			holder = (RoutingHolder) convertView.getTag();
		}
		
		// The badge is shown only for positions 0 to 3 while labels are on; other rows hide it.
		holder.cheapestBadge.setVisibility(labelsVisible && position <= 3 ? View.VISIBLE : View.INVISIBLE);
		// Positions 0 to 3 map to cheapest, fastest, earliest departure and latest departure, each
		// with its own background.
		if (labelsVisible) {
			if (position == 0) {
				holder.cheapestBadge.setBackgroundResource(R.drawable.search_priace);
				holder.cheapestBadge.setText(R.string.ticket_cheapest);
			}
			if (position == 1) {
				holder.cheapestBadge.setBackgroundResource(R.drawable.search_bestspeed);
				holder.cheapestBadge.setText(R.string.ticket_fastest);
			}
			if (position == 2) {
				holder.cheapestBadge.setBackgroundResource(R.drawable.search_early);
				holder.cheapestBadge.setText(R.string.ticket_earliest_depart);
			}
			if (position == 3) {
				holder.cheapestBadge.setBackgroundResource(R.drawable.search_late);
				holder.cheapestBadge.setText(R.string.ticket_latest_depart);
			}
		}
		
		boolean isExpanded = (selectedPosition == position);
		holder.title.setText(routing.getAirLineCode() + " " + routing.getAirlineName());
		// The price is rounded up and then cast to int, so 1234.2 shows as 1235.
		holder.price.setText("" + (int) Math.ceil(routing.getAdultPrice()));
		// Only the expanded row clears its details area; collapsed rows keep any detail views they
		// hold but hide them when the routing has at least one trip.
		if (isExpanded) {
			holder.detailsLayout.removeAllViews();
		}
		
		
		for (int trip = 0, tripNum = routing.trips.size(); trip < tripNum; trip++) {
			TripHolder tripHolder = holder.trips[trip];
			Trip t = routing.trips.get(trip);
			tripHolder.destinationAirport.setText(t.getArrAirportName());
			tripHolder.arrivalTimeText.setText(t.getArrTime());
			tripHolder.departureAirport.setText(t.getDepAirportName());
			// Only the part of the departure time from index 11 onward is shown; text shorter than
			// eleven characters throws.
			tripHolder.departureTimeText.setText(t.getDepTime().substring(11));
			tripHolder.stopDuration.setText(t.getStopTime());
			tripHolder.stopAirport.setText(t.getStopsString());
			tripHolder.stopIcon.setBackgroundResource(t.getStopIconId());
			if (isExpanded) {
				holder.tripDetails = new TripDetailHolder[tripNum];
				View tripView = inflater
						.inflate(R.layout.search_trip_dtl, null);

				TripDetailHolder tripDetailsHolder = new TripDetailHolder();
				holder.tripDetails[trip] = tripDetailsHolder;
				// Each trip adds one detail block to the cleared details area, in trip order.
				holder.detailsLayout.addView(tripView);
				tripDetailsHolder.icon = (ImageView) tripView
						.findViewById(R.id.iv_trip_number);
				LinearLayout segmentLayout = (LinearLayout) tripView
						.findViewById(R.id.ll_seg_group);
				// Go and back icons are set only when the routing has more than one trip; a
				// one-trip routing leaves the icon as inflated.
				if (tripNum > 1) {
					if (trip == 0)
						tripDetailsHolder.icon.setImageResource(R.drawable.go);
					else
						tripDetailsHolder.icon.setImageResource(R.drawable.back);
				}
				int segmentNumber = t.segments.size();
				tripDetailsHolder.segments = new SegmentHolder[segmentNumber];
				for (int i = 0; i < segmentNumber; i ++) {
					View segmentView = inflater.inflate(R.layout.search_seg_dtl, null);
					SegmentHolder segHolder = new SegmentHolder();
					tripDetailsHolder.segments[i] = segHolder;
					Segment segment = t.segments.get(i);
	
					segHolder.flightNumber = (TextView) segmentView
							.findViewById(R.id.flightnumber);
					segHolder.departureTime = (TextView) segmentView
							.findViewById(R.id.tv_dtl_departure_time);
					segHolder.flightTime = (TextView) segmentView
							.findViewById(R.id.tv_dtl_flight_time);
					segHolder.arrivalTime = (TextView) segmentView
							.findViewById(R.id.tv_dtl_arrival_time);
					segHolder.stayCity = (TextView) segmentView.findViewById(R.id.tv_stay_city);
					segHolder.stayDuration = (TextView) segmentView.findViewById(R.id.tv_stay_duration);
					segHolder.flightNumber.setText(segment.flightNumber + "    "
							+ segment.airlineName);
					segHolder.departureTime.setText(segment.departureTime);
	
					// The flight time gets an English or Chinese prefix chosen by the app's
					// language setting, followed by the duration formatted as hours.
					segHolder.flightTime.setText(new StringBuilder(FqqApplication.getInstance().isEnglish() ? "Round ":"约").append(
							AppUtils.formatHours(segment.duration)));
					segHolder.arrivalTime.setText(segment.arrivalTime);
					View stopArea = segmentView.findViewById(R.id.ll_stay_field);
					// The first segment has no layover, so its stop area is removed from the
					// layout; later segments show the stop city and the wait.
					if (i != 0) {
						segHolder.stayCity.setText(segment.departureCity);
						// layover between the previous segment's arrival and this departure
						int millis = AppUtils.millisBetween(t.segments
								.get(i - 1).arrivalTime,
								segment.departureTime);
						// Milliseconds become whole minutes before formatting; for example,
						// 5,400,000 ms gives 90 minutes.
						segHolder.stayDuration
								.setText(AppUtils.formatHoursMinutes(millis / (60 * 1000)));
						((ImageView) segmentView.findViewById(R.id.iv_stay_icon)).setImageResource(R.drawable.stay);
						stopArea.setVisibility(View.VISIBLE);
					} else {
						stopArea.setVisibility(View.GONE);
					}
					segmentLayout.addView(segmentView);
				}
				// Visibility is set once per trip with the same value each time, so the details
				// area ends visible for the expanded row and gone for the others; a routing with
				// no trips leaves it unchanged.
				holder.detailsLayout.setVisibility(View.VISIBLE);
			} else {
				holder.detailsLayout.setVisibility(View.GONE);
			}

		}
		// The expand icon is looked up on every bind instead of being kept in the holder; it uses
		// the _up drawable for the expanded row.
		final ExpandHolder bottomHolder = new ExpandHolder();
		bottomHolder.expandIcon = (ImageView) convertView
				.findViewById(R.id.search_viewiamg);
		if (isExpanded) {
			bottomHolder.expandIcon
					.setImageResource(R.drawable.search_list_view_up);
		} else {
			bottomHolder.expandIcon
					.setImageResource(R.drawable.search_list_view);
		}
		// A new listener on each bind captures the row's current position, so a recycled view
		// always toggles the row it now shows.
		holder.expandArea.setOnClickListener(new RoutingClickListener(this, position));
		return convertView;
	}
	
	/**
	 * View references for one row, kept in its tag; trips has one entry per trip line inflated
	 * with the row.
	 */
	private class RoutingHolder {
		public ImageView airlineIcon;
		public LinearLayout detailsLayout;
		public TripHolder[] trips;
		public TripDetailHolder[] tripDetails;
		public TextView cheapestBadge;
		public TextView collectButton;
		public TextView title;
		public TextView price;
		public LinearLayout expandArea;
	}
	
	private class ExpandHolder {
		public ImageView expandIcon;
	}

	private class TripHolder {
		public TextView orientation;
		public View tripInfo;
		public TextView stopDuration;
		public TextView departureTimeText;
		public TextView arrivalTimeText;
		public ImageView stopIcon;
		public TextView departureAirport;
		public TextView stopAirport;
		public TextView destinationAirport;
	}

	/**
	 * Detail views for one expanded trip, with one SegmentHolder per flight segment.
	 */
	private class TripDetailHolder {
		public ImageView icon;
		public SegmentHolder[] segments;
	}
	
	private class SegmentHolder {
		public TextView flightNumber;
		public TextView departureTime;
		public TextView flightTime;
		public TextView arrivalTime;
		public TextView stayCity;
		public TextView stayDuration;
		
	}
}
