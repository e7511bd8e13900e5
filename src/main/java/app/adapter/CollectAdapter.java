/*
 * Binds saved trips (CollectItem) to collect_item rows. Each row shows the route, a cabin label,
 * the trip type, the outbound flight and time, and, for trips with a type above 1, the return
 * flight and time. Each getView inflates a new row instead of reusing convertView. The cabin label
 * comes from a code-to-label map built from two parallel string-array resources and matched
 * without regard to case.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import model.CollectItem;

public class CollectAdapter extends BaseAdapter
{
	private Context context;
	private List<CollectItem> items;
	
	public CollectAdapter(Context context , List<CollectItem> items)
	{
		
		this.context = context;
		this.items = items;
	}

	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// A new row is inflated on every call, so no visibility or text left over from another
		// position can appear. That is why the visibility changes below need no else branches.
		CollectViewHolder holder = new CollectViewHolder();
		
		convertView = LayoutInflater.from(context).inflate(R.layout.collect_item, null);
		holder.cityText = (TextView) convertView.findViewById(R.id.collect_city);
		holder.cabinText = (TextView) convertView.findViewById(R.id.collect_cabin);
		holder.tripTypeText = (TextView) convertView.findViewById(R.id.collect_trip);
		holder.goIcon = (ImageView) convertView.findViewById(R.id.collect_go);
		holder.departureFlightText = (TextView) convertView.findViewById(R.id.collect_departureflightnumber);
		holder.departureTimeText = (TextView) convertView.findViewById(R.id.collect_departuretime);
		holder.backIcon = (ImageView) convertView.findViewById(R.id.collect_back);
		holder.backFlightText = (TextView) convertView.findViewById(R.id.collect_backdepartureflightnumber);
		holder.backTimeText = (TextView) convertView.findViewById(R.id.collect_backdeparturetime);
		
		CollectItem item = items.get(position);
		
		holder.cityText.setText(item.getDepartureCity() + " - " + item.getArrivalCity());
		
		// Each key is compared to the item's cabin code ignoring case, so "y" matches "Y". The map
		// is rebuilt from resources in the loop header and again on a match. If nothing matches,
		// the cabin text keeps the layout's default.
		for (String s : buildCabinTypeMap().keySet()) 
		{
			if (s.equalsIgnoreCase(item.getCabinCode()))
			{
				holder.cabinText.setText(buildCabinTypeMap().get(s));
			}
		}
		
		
		// Type 1 is shown as one-way ("单程"). Every other value is shown as round-trip ("往返").
		holder.tripTypeText.setText(item.getTripType() == 1 ? "单程" : "往返");
		// The airline value and the flight number are joined with no separator, so "XX" and "123"
		// give "XX123".
		holder.departureFlightText.setText(String.valueOf(item.getDepartureAirline()) + item.getDepartureFlightNumber());
		holder.departureTimeText.setText(item.getDepartureTime());
		
		if (item.getTripType() == 1)
			holder.goIcon.setVisibility(View.GONE);
		// The return-leg views start in whatever state the layout defines and are made visible
		// only for types above 1.
		if (item.getTripType() > 1)
		{
			holder.backIcon.setVisibility(View.VISIBLE);
			holder.backFlightText.setVisibility(View.VISIBLE);
			holder.backTimeText.setVisibility(View.VISIBLE);
			holder.backFlightText.setText(String.valueOf(item.getReturnAirline()) + item.getReturnFlightNumber());
			holder.backTimeText.setText(item.getReturnTime());
		}
		
		return convertView;		
	}
	
	/**
	 * Pairs cabin_type_code[i] with cabin_type[i] by index. The label array must be at least as
	 * long as the code array, or get(i) throws. A duplicate code keeps the label that comes later.
	 */
	private HashMap<String,String> buildCabinTypeMap()
	{
		HashMap<String,String> cabinTypeMap = new HashMap<String,String>();
		List<String> englishCodes = Arrays.asList(context.getResources().getStringArray(R.array.cabin_type_code));
		List<String> codes = Arrays.asList(context.getResources().getStringArray(R.array.cabin_type));
		for (int i = 0; i < englishCodes.size(); i++) {
			cabinTypeMap.put(englishCodes.get(i), codes.get(i));
		}
		return cabinTypeMap;
	}
	
	private class CollectViewHolder
	{
		private TextView cityText;
		private TextView cabinText;
		private TextView tripTypeText;
		private ImageView goIcon;
		private TextView departureFlightText;
		private TextView departureTimeText;
		private ImageView backIcon;
		private TextView backFlightText;
		private TextView backTimeText;
	}

}
