/*
 * Lists flight landing stops (FlightDynamicFromFSDetail) as flight_landing_city_item rows. Each
 * row shows the city name, the airport, the time and a state image. Rows keep their holder in the
 * view tag. getItem and getDetail both read the same list by position.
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
import com.cysafen.module.entity.FlightDynamicFromFSDetail;

import java.util.ArrayList;

public class LandingCityAdapter extends BaseAdapter
{

	/**
	 * The constructor replaces this empty list with the one passed in.
	 */
	private ArrayList<FlightDynamicFromFSDetail> details = new ArrayList<FlightDynamicFromFSDetail>();
	private Context context;
	
	@Override
	public Object getItem(int pos) {
		return getDetail(pos);
	}

	public LandingCityAdapter(Context context, ArrayList<FlightDynamicFromFSDetail> details)
	{
		this.context = context;
		this.details = details;
	}
	
	@Override
	public int getCount() 
	{
		return details.size();
	}

	public FlightDynamicFromFSDetail getDetail(int pos)
	{
		return details.get(pos);
	}

	@Override
	public long getItemId(int pos) 
	{
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) 
	{
		LandingCityViewHolder holder;

		// A new row gets a holder stored in its tag, and a recycled row reads the holder back.
		// Either way, all four views are set again below.
		if( convertView == null)
		{
			holder = new LandingCityViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.flight_landing_city_item, null);
			holder.cityNameText = (TextView) convertView.findViewById(R.id.flight_landingcity_name);
			holder.airportText = (TextView) convertView.findViewById(R.id.flight_landing_airport);
			holder.timeText = (TextView) convertView.findViewById(R.id.flight_landing_time);
			holder.imageView = (ImageView) convertView.findViewById(R.id.flight_landing_image);
			convertView.setTag(holder);
		}
		else
		{
			holder = (LandingCityViewHolder) convertView.getTag();
		}

		FlightDynamicFromFSDetail detail = details.get(pos);
		
		holder.cityNameText.setText(detail.getFlightLandingCityName());
		holder.airportText.setText(detail.getFlightLandingCityAirport());
		holder.timeText.setText(detail.getFlightLandingCityTime());
		// The state value is used directly as a drawable resource id.
		holder.imageView.setImageResource(detail.getFlightLandingCityImageState());

		
		return convertView;
	}
	
	
	private class LandingCityViewHolder
	{
		
		public TextView cityNameText;
		public TextView airportText;
		public TextView timeText;
		public ImageView imageView;
		
	}

}
