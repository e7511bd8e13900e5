/*
 * Turns a tap in the city chooser into the chooser's result and then closes it. The chooser's mode
 * decides which adapter the item comes from and what "iata" and "name" hold: mode 0 returns an
 * airport, mode 1 a city, and mode 2 a country, whose code goes under "iata".
 */
package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cysafen.fqqmobile.FqqApplication;

import model.Airport;
import model.Airport2;
import model.Country;

/**
 * 选择城市时，被调用的监听器（public void onItemClick(AdapterView<?>, View, int, long)）
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    final FlightChooseCity chooseCity;

    CityItemClickListener(FlightChooseCity flightChooseCity) {
        this.chooseCity = flightChooseCity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long i) {
        Intent resultIntent = new Intent();
        switch (this.chooseCity.mode) {
            case 0:
                // Modes 0 and 2 index the adapter with the tap position as it is.
                Airport airport = (Airport) this.chooseCity.airportAdapter.getItems().get(position);
                resultIntent.putExtra("iata", airport.getIata());
                resultIntent.putExtra("name", airport.getName());
                this.chooseCity.setResult(Activity.RESULT_OK, resultIntent);
                break;
            case 1:
                // The minus one skips the list's header row, so list position 1 is adapter item 0.
                Airport2 ads = (Airport2) this.chooseCity.cityAdapter.getItems().get(position - 1);
                resultIntent.putExtra("iata", ads.getIata());
                // Mode 1 takes the language from the application, while mode 2 uses the chooser's
                // own isEnglish flag.
                resultIntent.putExtra("name", FqqApplication.getInstance().isEnglish() ? ads.getEnglishName() : ads.getName());
                this.chooseCity.setResult(Activity.RESULT_OK, resultIntent);
                break;
            case 2:
                Country country = (Country) this.chooseCity.countryAdapter.getItems().get(position);
                resultIntent.putExtra("iata", country.getCode());
                resultIntent.putExtra("name", this.chooseCity.isEnglish ? country.getEnglishName() : country.getName());
                this.chooseCity.setResult(Activity.RESULT_OK, resultIntent);
                break;
            default:
                break;
        }
        // Any other mode sets no result but still finishes the chooser.
        this.chooseCity.finish();
    }
}
