/*
 * When the located-city label is tapped, passes its current text to the view's CityListener, if
 * one is set.
 */
package com.cysafen.fqqmobile.view;

import android.view.View;

class HotCityMyCityListener implements View.OnClickListener
{
	final HotCityView	hotCityView;

	HotCityMyCityListener(HotCityView hotCityView2)
	{
		hotCityView = hotCityView2;
	}

	@Override
	public void onClick(View v)
	{
		if( hotCityView.listener != null )
		{
			hotCityView.listener.onCitySelected(hotCityView.myCityText.getText().toString());
		}
	}
}
