/*
 * Opens the shared city chooser from the weather screen with mode 1 and a weather title. It is
 * started for a result with request code 1000, so the picked city comes back to Weather's
 * onActivityResult.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.R;

class WeatherChooseCityClickListener implements android.view.View.OnClickListener {

	final Weather weather;
	
	WeatherChooseCityClickListener(Weather weather) {
        this.weather = weather;
    }
	
	@Override
	public void onClick (View view) {
		Intent intent = new Intent(weather, FlightChooseCity.class);
		intent.putExtra("mode", 1);
		intent.putExtra("title", weather.getResources().getString(R.string.weather_choose_city));
		weather.startActivityForResult(intent, 1000);
	}
}
