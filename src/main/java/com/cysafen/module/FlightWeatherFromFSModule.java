/*
 * Builds an airport weather card from a weather response: the request's airport code, the city
 * code of the first appendix airport, Celsius and Fahrenheit temperatures, wind speed in knots,
 * visibility in miles, and a condition text and icon. The condition comes from the Prevailing
 * Conditions tag and is looked up in the WeatherResources name maps for Chinese text and an image
 * resource.
 */
package com.cysafen.module;

import com.cysafen.module.bean.FlightDynamicFromFSAirports;
import com.cysafen.module.bean.FlightDynamicFromFSData;
import com.cysafen.module.bean.FlightDynamicFromFSTags;
import com.cysafen.module.entity.FlightWeatherFromFSDetail;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import app.api.WeatherResources;

/**
 * 机场天气
 * 
 * 
 */
public class FlightWeatherFromFSModule extends BaseModule {

	private FlightDynamicFromFSData data;

	public FlightWeatherFromFSDetail getAirportWeather() {

		FlightWeatherFromFSDetail weatherInfo = new FlightWeatherFromFSDetail();

		// 设置三字码
		String fsCode = data.getRequest().getAirport().getFsCode();
		weatherInfo.setWeatherAirportFSCode(fsCode);

		// 设置机场名称

		String name = ((FlightDynamicFromFSAirports) data.getAppendix().getAirports().get(0)).getCityCode();
		weatherInfo.setWeatherAirport(name);

		// 设置c机场温度
		String airportTemperature = valueFormat(data.getMetar().getTemperatureCelsius());
		weatherInfo.setWeatherTemperature(airportTemperature);

		// 设置机场温度(华氏)
		String airportTemperatureFahrenheit = centigradeToFahrenheit(data.getMetar().getTemperatureCelsius());
		weatherInfo.setWeatherAirportFahrenheit(airportTemperatureFahrenheit);

		// 设置机场天气状况
		String weatherStatus = getAirportWeatherStatusText(getAirportWeather(data.getMetar().getTags()));
		weatherInfo.setWeatherAirportWeather(weatherStatus);

		// 设置机场天气状况图片
		int rId = getAirportWeatherImageResource(getAirportWeather(data.getMetar().getTags()));
		weatherInfo.setWeatherSunView(rId);

		// 设置机场风级
		String windRank = valueFormat(data.getMetar().getConditions().getWind().getSpeedKnots());
		weatherInfo.setWeatherAirportWindRank(windRank);

		// 设置机场能见度
		String visitbilityRank = data.getMetar().getConditions().getVisibility().getMiles();
		weatherInfo.setWeatherAirportVisibilityRank(visitbilityRank);

		return weatherInfo;

	}

	// 格式化传入的数据
	private String valueFormat(String value) {
		// Null, empty or the literal "null" show as "--"; otherwise the value gets one decimal
		// place, e.g. "12" becomes "12.0". A non-numeric value makes BigDecimal throw.
		if (value == null || value.equalsIgnoreCase("") || value.equalsIgnoreCase("null")) {
			return "--";
		} else {
			DecimalFormat df = new DecimalFormat("0.0");
			BigDecimal bigDecimal = new BigDecimal(value);
			value = df.format(bigDecimal);
			return value;
		}
	}

	// 转化为华氏温度
	private String centigradeToFahrenheit(String celcius) {
		if (celcius == null || celcius.equalsIgnoreCase("") || celcius.equalsIgnoreCase("null")) {
			return "--";
		} else {
			// F is 9/5 times C plus 32, printed with one decimal in the US locale so the separator
			// is a dot; e.g. "20" gives "68.0".
			double fah = 9.0 / 5.0 * Double.valueOf(celcius) + 32;
			celcius = String.format(Locale.US, "%.1f", fah);
		}
		return celcius;

	}

	// 获取天气状况
	private String getAirportWeather(ArrayList<FlightDynamicFromFSTags> tags) {
		String s = "晴";
		if (tags != null) {
			for (FlightDynamicFromFSTags tag : tags) {
				// The key match ignores case, and when several tags match the last one wins; with
				// no match the default 晴 stays.
				if (tag.getKey().equalsIgnoreCase("Prevailing Conditions")) {
					s = tag.getValue();
				}
			}
		}

		return s;
	}

	// 获取服务器返回的天气状况并转化为中文形式
	private String getAirportWeatherStatusText(String flightKey) {
		// Map lookup, so a condition with no entry yields null text.
		return (String) WeatherResources.buildWeatherStatusByName().get(flightKey);
	}

	// 获取天气状况图片资源
	private int getAirportWeatherImageResource(String flightKey) {
		Map<String, Integer> map = WeatherResources.buildWeatherIconByName();
		// Unknown conditions fall back to the 晴 icon, which the map must contain or unboxing the
		// null throws.
		if (map.get(flightKey) != null != true) {
			return map.get("晴");
		} else {
			return map.get(flightKey);
		}
	}

	public FlightDynamicFromFSData getData() {
		return data;
	}

	public void setData(FlightDynamicFromFSData data) {
		this.data = data;
	}

}
