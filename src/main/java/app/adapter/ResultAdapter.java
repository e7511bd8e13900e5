/*
 * Shows rows built by the results screen, each a SparseArray keyed by small integers, and rebuilds
 * every journey and segment view from scratch on each bind. The expanded flag lives in the row
 * data rather than the view, so it survives scrolling and recycling. toggleExpanded only flips
 * that flag and leaves the drawing to getView. The two comparators let the results screen sort the
 * same rows by price or by departure.
 */
package app.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysafen.db.RecordDao3;
import com.cysafen.fqqmobile.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Rows of the older flight results (TicketSearchList). Each row is a SparseArray filled by
 * TicketSearchList.showFlights: 2 flight label, 10 shown price, 11 expanded flag, 12 journey rows,
 * 23 first departure time, 24 price plus tax. A journey row holds 3 departure time, 4 stop text,
 * 5 arrival time, 6 stop icon, 7/8 airport names, 9 stopover text, 13/14 optional label and its
 * colours, 15 segment rows; a segment row holds 16 to 19 its lines and 22 the layover before it.
 * A tap on the arrow opens the segment details, the collect button saves the flight.
 */
public class ResultAdapter extends BaseAdapter {

	/** Cheapest first, by key 24. */
	@SuppressWarnings("unchecked")
	public static final Comparator<SparseArray<Object>> PRICE_COMPARATOR = new FloatFieldComparator();
	/** Earliest departure first, by key 23. */
	@SuppressWarnings("unchecked")
	public static final Comparator<SparseArray<Object>> TIME_COMPARATOR = new DateFieldComparator();

	Context context;
	/**
	 * May be null, in which case opening a row does not scroll.
	 */
	ListView listView;
	/**
	 * Kept as given rather than copied; null passed to setData becomes an empty list, so getCount
	 * never sees null.
	 */
	List<SparseArray<Object>> flightList = new ArrayList<SparseArray<Object>>();
	/**
	 * Opened with the adapter's context when the adapter is built.
	 */
	RecordDao3 collectDao;

	public ResultAdapter(Context context, ListView listView) {
		this.context = context;
		this.listView = listView;
		this.collectDao = new RecordDao3(context);
	}

	public void setData(List<SparseArray<Object>> rows) {
		flightList = rows != null ? rows : new ArrayList<SparseArray<Object>>();
		notifyDataSetChanged();
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return flightList.size();
	}

	@Override
	public Object getItem(int position) {
		return flightList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Opens or closes the details of a row; an opened row is scrolled into view.
	 */
	final void toggleExpanded(int position) {
		SparseArray<Object> row = flightList.get(position);
		// A missing key 11 counts as closed; the flag is written back as a Boolean, so the next
		// toggle reads it the same way.
		boolean expanded = Boolean.TRUE.equals(row.get(11));
		row.put(11, !expanded);
		notifyDataSetChanged();
		// Only opening scrolls. The scroll is posted so it runs after the current message, once
		// the list has had a chance to lay out the taller row.
		if (!expanded && listView != null) {
			listView.post(new SelectPositionRunnable(this, position));
		}
	}

	/**
	 * Pivots on the view's centre and keeps the end angle after finishing, so an arrow stays
	 * turned.
	 */
	final Animation createRotateAnimation(View view, float fromDegrees, float toDegrees, int durationMillis) {
		RotateAnimation rotate = new RotateAnimation(fromDegrees, toDegrees,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotate.setDuration(durationMillis);
		rotate.setFillAfter(true);
		return rotate;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResultHolder holder;
		if (convertView == null) {
			// Inflated without a parent, so the row's root layout parameters from XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.search_list_item, null);
			holder = new ResultHolder();
			holder.flightText = (TextView) convertView.findViewById(R.id.tv_flight);
			holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
			holder.tripLayout = (LinearLayout) convertView.findViewById(R.id.ll_trip_info);
			holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.ll_details);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_arrow_down);
			holder.collectButton = convertView.findViewById(R.id.collect);
			convertView.setTag(holder);
		} else {
			holder = (ResultHolder) convertView.getTag();
		}

		SparseArray<Object> row = flightList.get(position);
		// Key 12 may be missing; the loops below then add no journey views.
		List<SparseArray<Object>> journeys = (List<SparseArray<Object>>) row.get(12);
		setText(holder.flightText, row.get(2));
		setText(holder.priceText, row.get(10));

		// Emptied first because a recycled row still holds the views of the row it showed before.
		holder.tripLayout.removeAllViews();
		holder.detailLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(context);
		for (int i = 0; journeys != null && i < journeys.size(); i++) {
			holder.tripLayout.addView(buildTripView(inflater, journeys.get(i)));
		}

		// Details are built only for an open row, one block per journey. Each block gets its index
		// and the count, so it can pick its go or back icon.
		boolean expanded = Boolean.TRUE.equals(row.get(11));
		if (expanded) {
			for (int i = 0; journeys != null && i < journeys.size(); i++) {
				holder.detailLayout.addView(buildTripDetailView(inflater, journeys.get(i), i, journeys.size()));
			}
			holder.detailLayout.setVisibility(View.VISIBLE);
		} else {
			holder.detailLayout.setVisibility(View.GONE);
		}

		// Set again on every bind, because a recycled view would otherwise keep the listener of
		// the row it showed before.
		holder.arrowIcon.setOnClickListener(new ExpandClickListener(this, position, holder));
		if (holder.collectButton != null) {
			// The collect handler gets the journey list, not the whole row.
			holder.collectButton.setOnClickListener(new CollectClickListener(this, journeys));
		}
		return convertView;
	}

	private View buildTripView(LayoutInflater inflater, SparseArray<Object> journey) {
		View tripView = inflater.inflate(R.layout.search_trip, null);
		setText((TextView) tripView.findViewById(R.id.tv_deptime), journey.get(3));
		setText((TextView) tripView.findViewById(R.id.tv_stop_duration), journey.get(4));
		setText((TextView) tripView.findViewById(R.id.tv_arrive_time), journey.get(5));
		setText((TextView) tripView.findViewById(R.id.tv_departure), journey.get(7));
		setText((TextView) tripView.findViewById(R.id.tv_destination), journey.get(8));
		setText((TextView) tripView.findViewById(R.id.tv_stop_airport), journey.get(9));
		ImageView stopIcon = (ImageView) tripView.findViewById(R.id.iv_total_stops);
		Object icon = journey.get(6);
		// Key 6 holds a drawable resource id; 0 or a non-Integer leaves the layout's own image,
		// since the view is freshly inflated.
		if (stopIcon != null && icon instanceof Integer && (Integer) icon != 0) {
			stopIcon.setImageResource((Integer) icon);
		}
		// Round trips label each journey; one-way rows have no label at key 13.
		TextView label = (TextView) tripView.findViewById(R.id.tv_trip_orien);
		if (label != null) {
			if (journey.get(13) != null) {
				label.setText(String.valueOf(journey.get(13)));
				// Key 14 holds two colours, index 0 for the text and index 1 for the background.
				int[] colors = (int[]) journey.get(14);
				if (colors != null) {
					label.setTextColor(colors[0]);
					label.setBackgroundColor(colors[1]);
				}
				label.setVisibility(View.VISIBLE);
			} else {
				label.setVisibility(View.GONE);
			}
		}
		return tripView;
	}

	@SuppressWarnings("unchecked")
	private View buildTripDetailView(LayoutInflater inflater, SparseArray<Object> journey, int index, int count) {
		View detailView = inflater.inflate(R.layout.search_trip_dtl, null);
		ImageView tripIcon = (ImageView) detailView.findViewById(R.id.iv_trip_number);
		// With two or more journeys the first is marked go and every later one back; a single
		// journey keeps the layout's icon.
		if (tripIcon != null && count > 1) {
			tripIcon.setImageResource(index == 0 ? R.drawable.go : R.drawable.back);
		}
		LinearLayout segmentLayout = (LinearLayout) detailView.findViewById(R.id.ll_seg_group);
		// Key 15 may be missing; the block then has no segment rows.
		List<SparseArray<Object>> segments = (List<SparseArray<Object>>) journey.get(15);
		for (int k = 0; segments != null && k < segments.size(); k++) {
			SparseArray<Object> seg = segments.get(k);
			View segView = inflater.inflate(R.layout.search_seg_dtl, null);
			setText((TextView) segView.findViewById(R.id.flightnumber), seg.get(16));
			setText((TextView) segView.findViewById(R.id.tv_dtl_departure_time), seg.get(17));
			setText((TextView) segView.findViewById(R.id.tv_dtl_flight_time), seg.get(18));
			setText((TextView) segView.findViewById(R.id.tv_dtl_arrival_time), seg.get(19));
			View stayField = segView.findViewById(R.id.ll_stay_field);
			if (stayField != null) {
				// Only a segment after the first has a layover before it.
				if (seg.get(22) != null) {
					setText((TextView) segView.findViewById(R.id.tv_stay_duration), seg.get(22));
					ImageView stayIcon = (ImageView) segView.findViewById(R.id.iv_stay_icon);
					if (stayIcon != null) {
						stayIcon.setImageResource(R.drawable.stay);
					}
					stayField.setVisibility(View.VISIBLE);
				} else {
					stayField.setVisibility(View.GONE);
				}
			}
			segmentLayout.addView(segView);
		}
		return detailView;
	}

	private static void setText(TextView view, Object value) {
		if (view != null) {
			// Null becomes an empty string, which clears the field; any other value goes through
			// String.valueOf, so numbers show in their default text form.
			view.setText(value == null ? "" : String.valueOf(value));
		}
	}

	class ResultHolder {
		TextView flightText;
		TextView priceText;
		LinearLayout tripLayout;
		LinearLayout detailLayout;
		ImageView arrowIcon;
		View collectButton;
	}
}
