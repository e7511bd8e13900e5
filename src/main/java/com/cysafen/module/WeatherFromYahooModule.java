/*
 * Converts a weather query result into one WeatherFromYahooDetail for display. It holds the
 * current condition, wind and visibility text, plus up to three following forecast days.
 * getCityWeatherList finds today's forecast slot by weekday, then passes each field through
 * helpers that map condition codes to status text and icon resources, convert Fahrenheit strings
 * to Celsius and reshape forecast dates into month/day. Labels and units come from FqqApplication
 * string resources, and query must be set before reading.
 */
package com.cysafen.module;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.bean.WeatherFromYahooForecast;
import com.cysafen.module.bean.WeatherFromYahooItem;
import com.cysafen.module.bean.WeatherFromYahooQuery;
import com.cysafen.module.entity.WeatherFromYahooDetail;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import app.api.WeatherResources;

/**
 * Weather info
 * 
 * @ClassName WeatherFromYahooModule
 * 
 */
public class WeatherFromYahooModule extends BaseModule {

	private WeatherFromYahooQuery query;

	/**
	 * Parses the query's count with Integer.valueOf and unboxes it to int.
	 */
	public int getCount() {
		return Integer.valueOf(query.getCount());
	}

	public WeatherFromYahooDetail getCityWeatherList() {
		WeatherFromYahooDetail weatherDetail = new WeatherFromYahooDetail();
		// A channel title containing "error" in any letter case makes the method return null
		// without building a detail.
		if (query.getResults().getChannel().getTitle()
				.toLowerCase(Locale.US).contains("error")) {
			return null;
		} else {
			WeatherFromYahooItem weatherItem = query.getResults().getChannel()
					.getItem();
			
			// If no forecast matches today's weekday, iToday equals the list size and none of the
			// three forecast blocks below runs.
			int iToday = getForecastIndex(weatherItem);
			int count = weatherItem.getForecast().size();

			// The location's city is stored as the airport code and its country as the city name.
			weatherDetail.setWeatherAirportCode(query.getResults().getChannel().getLocation().getCity());
			weatherDetail.setWeatherCityName(query.getResults().getChannel().getLocation().getCountry());
			weatherDetail.setWeatherStatus(getStatusText(weatherItem.getCondition().getCode()));
			weatherDetail.setWeatherTemperature(fahrenheitToCentigrade(weatherItem.getCondition().getTemp())
					+ FqqApplication.getInstance().getString(R.string.weather_centigrade_symbol));
			// The Fahrenheit value is reformatted to one decimal using the default locale, while
			// the Celsius helper fixes Locale.US.
			weatherDetail.setWeatherFahrenheit(String.format("%.1f",Double.valueOf(weatherItem.getCondition().getTemp()))
					+ FqqApplication.getInstance().getString(R.string.weather_fahrenheit_symbol));
			// The wind speed sits between the knots label and the miles-per-hour label, separated
			// by spaces.
			weatherDetail.setWeatherSpeedKnots(FqqApplication.getInstance().getString(R.string.weather_speed_knots)+ " "
					+ query.getResults().getChannel().getWind().getSpeed() + " "
					+ FqqApplication.getInstance().getString(R.string.weather_miles_per_hour));
			// This field receives the atmosphere visibility, wrapped in the direction label and
			// the miles label.
			weatherDetail.setWeatherDirection(FqqApplication.getInstance()
						.getString(R.string.weather_direction)
								+ " "
								+ query.getResults().getChannel().getAtmosphere().getVisibility() + " "
								+ FqqApplication.getInstance().getString(R.string.weather_miles));
			weatherDetail.setWeatherImage(getImageResource(weatherItem.getCondition().getCode()));
			// Each of the next three days is filled only when its index fits the forecast list.
			// With five entries and today at index 2, days 3 and 4 fill the first two slots and
			// the third stays unset. Forecast temperatures use each day's high.
			if(iToday + 1 < count){
				weatherDetail.setFirstStatus(getStatusText(weatherItem.getForecast().get(iToday + 1)
						.getCode()));
				weatherDetail.setFirstFahrenheit(String.format("%.1f",Double.valueOf(weatherItem.getForecast().get(iToday + 1).getHigh())) 
						+ FqqApplication.getInstance().getString(R.string.weather_fahrenheit_symbol));
				weatherDetail.setFirstCentigrade(fahrenheitToCentigrade(weatherItem.getForecast().get(iToday + 1).getHigh()) 
						+ FqqApplication.getInstance().getString(R.string.weather_centigrade_symbol));
				weatherDetail.setFirstDate(formatDate(weatherItem.getForecast().get(iToday + 1).getDate()));
				weatherDetail.setFirstDayImage(getImageResource(weatherItem.getForecast().get(iToday + 1).getCode()));
			}
			if(iToday + 2 < count){
				weatherDetail.setSecondStatus(getStatusText(weatherItem.getForecast().get(iToday + 2)
						.getCode()));
				weatherDetail.setSecondFahrenheit(String.format("%.1f",Double.valueOf(weatherItem.getForecast().get(iToday + 2).getHigh())) 
						+ FqqApplication.getInstance().getString(R.string.weather_fahrenheit_symbol));
				weatherDetail.setSecondCentigrade(fahrenheitToCentigrade(weatherItem.getForecast().get(iToday + 2).getHigh()) 
						+ FqqApplication.getInstance().getString(R.string.weather_centigrade_symbol));
				weatherDetail.setSecondDate(formatDate(weatherItem.getForecast().get(iToday + 2).getDate()));
				weatherDetail.setSecondDayImage(getImageResource(weatherItem.getForecast().get(iToday + 2).getCode()));
			}
			if(iToday + 3 < count){
				weatherDetail.setThirdStatus(getStatusText(weatherItem.getForecast().get(iToday + 3)
						.getCode()));
				weatherDetail.setThirdFahrenheit(String.format("%.1f",Double.valueOf(weatherItem.getForecast().get(iToday + 3).getHigh())) 
						+ FqqApplication.getInstance().getString(R.string.weather_fahrenheit_symbol));
				weatherDetail.setThirdCentigrade(fahrenheitToCentigrade(weatherItem.getForecast().get(iToday + 3).getHigh())
						+ FqqApplication.getInstance().getString(R.string.weather_centigrade_symbol));
				weatherDetail.setThirdDate(formatDate(weatherItem.getForecast().get(iToday + 3).getDate()));
				weatherDetail.setThirdDayImage(getImageResource(weatherItem.getForecast().get(iToday + 3).getCode()));
			}
			
			return weatherDetail;
		}
	}

	// index of the forecast whose day matches the weekday of the current condition
	private int getForecastIndex(WeatherFromYahooItem weatherItem){
		// Today's weekday is the text before the first comma of the condition date, matched
		// case-insensitively against each forecast day. i counts the entries passed before the
		// match.
		String today = weatherItem.getCondition().getDate();
		String[] todayWeek = today.split(",");
		int i = 0;
		for (Iterator<WeatherFromYahooForecast> iterator = weatherItem.getForecast().iterator(); iterator.hasNext();) {
			WeatherFromYahooForecast item = iterator.next();
			if (item.getDay().equalsIgnoreCase(todayWeek[0])){
				break;
			}else{
				i++;
			}
		}
		
		return i;
	}
	
	private String getStatusText(String code) {
		// Null, empty or "null" codes and codes above 48 fall back to status 32. A non-numeric
		// code makes Integer.valueOf throw NumberFormatException.
		if (code == null || code.equalsIgnoreCase("") || code.equalsIgnoreCase("null") || Integer.valueOf(code) > 48) {
			return WeatherResources.getYahooWeatherStatus(32);
		}
		return WeatherResources.getYahooWeatherStatus(Integer.valueOf(code));
	}

	private int getImageResource(String code) {
		// The icon map is rebuilt on every call. Blank codes and codes without an entry fall back
		// to the icon for 32.
		Map<Integer, Integer> maps = WeatherResources.buildWeatherIconByCode();
		if (code == null || code.equalsIgnoreCase("") || code.equalsIgnoreCase("null"))
			return maps.get(32);
		int weatherCode = Integer.valueOf(code);
		if (maps.get(weatherCode) == null)
			return maps.get(32);
		return maps.get(weatherCode);
	}

	private String fahrenheitToCentigrade(String fahrenheit) {
		if (fahrenheit == null || fahrenheit.equalsIgnoreCase("") || fahrenheit.equalsIgnoreCase("null"))
			return "";
		// Celsius is (F − 32) / 1.8 to one decimal, so "77" gives 45 / 1.8 = "25.0". Blank input
		// returns an empty string.
		double sessions = (9.0 / 5.0);
		double result = (Double.valueOf(fahrenheit) - 32) / (sessions);
		String centigrade = String.format(Locale.US, "%.1f", result);
		return centigrade;
	}

	private String formatDate(String date) {
		// For a date like "12 Oct 2015", the first replace leaves only the month name "Oct".
		String regex = "(\\d+)\\s+([a-zA-Z]+)\\s+(\\d+)";
		String replacement = "$2";

		String month = date.replaceAll(regex, replacement);
		String[] months = new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
		// mm is the 1-based month index, 10 for Oct, and an unmatched name keeps -1.
		int mm = -1;
		for (int i = 0; i < months.length; i++) {
			if (month.equals(months[i])) {
				mm = i + 1;
				break;
			}
		}

		regex = "(\\d+)\\s+([a-zA-Z]+)\\s+(\\d+)";
		replacement = mm + "/$1";
		// The second replace turns "12 Oct 2015" into "10/12", and text outside the pattern is
		// left unchanged.
		date = date.replaceAll(regex, replacement);

		return date;
	}

	public WeatherFromYahooQuery getQuery() {
		return query;
	}

	public void setQuery(WeatherFromYahooQuery query) {
		this.query = query;
	}

}
