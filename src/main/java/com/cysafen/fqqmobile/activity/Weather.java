/*
 * Shows weather for the user's saved airports, stored through UserDao. Setup saves SHA when
 * nothing is stored, and rewrites any entry whose iata holds Chinese characters with the city code
 * from AirportTables. It then shows a fresh query through AirportWeatherAdapter. The add-city
 * button's result arrives in onActivityResult, which saves the new entry and appends it to the
 * adapter only if saveOrUpdate reports success.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.cysafen.db.UserDao;
import com.cysafen.fqqmobile.R;

import app.adapter.AirportWeatherAdapter;
import airport.AirportTables;
import annotation.PageTitle;
import model.AirportItem;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

@PageTitle("城市天气")
public class Weather extends BaseTitleActivity {
	private ListView airportList;

	private Context context;

	private AirportWeatherAdapter adapter;

	private ArrayList<AirportItem> airports;

	public final int REQUEST_ADD_CITY = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViews();
		setupList();
		setupAddButton();
	}

	private void findViews() {
		airportList = (ListView) findViewById(R.id.airports_listview);
	}

	private void setupList() {
		context = this;
		// An empty or null store gets one default SHA entry, so the first screen has an entry to
		// show.
		if ((queryAirports(context) == null) || (queryAirports(context).size() < 1)) {
			AirportItem SHA = new AirportItem("SHA", "");
			UserDao dao = new UserDao(context);
			dao.saveOrUpdate(SHA);
		}
		if (queryAirports(context) != null) {
			// The list shown below comes from a further query made after these saves, so it
			// carries the converted codes.
			for (AirportItem item : queryAirports(context)) {
				// 含汉字的城市转换成三字码
				if (containsChinese(item.getIata())) {
					item.setCode(AirportTables.getCityCode(context, item.getIata()));
					UserDao dao = new UserDao(context);
					dao.saveOrUpdate(item);
				}
			}
		}
		airports = (ArrayList<AirportItem>) queryAirports(context);
		adapter = new AirportWeatherAdapter(context, airports);
		airportList.setAdapter(adapter);
	}

	/**
	 * Returns true when the name holds at least one character from U+4E00 to U+9FA5; e.g. "SHA"
	 * gives false.
	 */
	public static boolean containsChinese(String name) {
		Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]+");
		return pattern.matcher(name).find();
	}

	private void setupAddButton() {
		setRightText(getResources().getString(R.string.weather_add_city), new WeatherChooseCityClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == REQUEST_ADD_CITY) && (resultCode == RESULT_OK)) {
			Bundle bl = data.getExtras();
			String name = bl.getString("iata");
			AirportItem airport = new AirportItem(name, "");
			UserDao dao = new UserDao(context);
			// The returned iata is saved with an empty second value, like the seeded SHA entry; a
			// false return from saveOrUpdate shows the already-added toast instead of adding a
			// row.
			if (dao.saveOrUpdate(airport)) {
				adapter.addAirport(airport);
			}
			else {
				ToastUtil.show(getString(R.string.weather_toast_city_has_been_added));
			}
		}
		// The superclass receives every result, whether it was handled here or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private List<AirportItem> queryAirports(Context context) {
		UserDao dao = new UserDao(context);
		return dao.findAll();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.airportsweather;
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.weather_title);
	}
}
