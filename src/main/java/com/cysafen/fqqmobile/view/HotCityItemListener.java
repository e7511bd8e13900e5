/*
 * Forwards a tap on a hot-city grid cell to the view's CityListener, if one is set, passing the
 * string at the tapped position in the view's cities array.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;
import android.widget.AdapterView;

class HotCityItemListener implements AdapterView.OnItemClickListener
{
	final HotCityView	hotCityView;

	HotCityItemListener(HotCityView hotCityView2)
	{
		hotCityView = hotCityView2;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if( hotCityView.listener != null )
		{
			hotCityView.listener.onCitySelected(hotCityView.cities[position]);
		}
	}
}
