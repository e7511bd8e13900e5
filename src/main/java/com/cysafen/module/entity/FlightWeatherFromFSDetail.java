/*
 * Holds one airport's weather for display: code, name, a Fahrenheit reading, a temperature, wind
 * and visibility ranks, a weather text and an int view state. The private fields are reached
 * through plain getters and setters with no conversion, and toString prints all eight.
 */
package com.cysafen.module.entity;

/**
 * Keeps weatherAirportFahrenheit and weatherTemperature as separate strings; no code here converts
 * one into the other, so they stay consistent only if the caller sets both.
 */
public class FlightWeatherFromFSDetail {

//	编号
	private String weatherAirportFSCode;
//	机场名称
	private String weatherAirport;
//	华氏度
	private String weatherAirportFahrenheit;
//	温度
	private String weatherTemperature;
//	风力级别
	private String weatherAirportWindRank;
//	能见度级别
	private String weatherAirportVisibilityRank;
//	天气
	private String weatherAirportWeather;
//	天气状态
	private int weatherSunView;

	public String getWeatherAirportFSCode() {
		return weatherAirportFSCode;
	}

	public void setWeatherAirportFSCode(String weatherAirportFSCode) {
		this.weatherAirportFSCode = weatherAirportFSCode;
	}

	public String getWeatherAirport() {
		return weatherAirport;
	}

	public void setWeatherAirport(String weatherAirport) {
		this.weatherAirport = weatherAirport;
	}

	public String getWeatherAirportFahrenheit() {
		return weatherAirportFahrenheit;
	}

	public void setWeatherAirportFahrenheit(String weatherAirportFahrenheit) {
		this.weatherAirportFahrenheit = weatherAirportFahrenheit;
	}

	public String getWeatherTemperature() {
		return weatherTemperature;
	}

	public void setWeatherTemperature(String weatherTemperature) {
		this.weatherTemperature = weatherTemperature;
	}

	public String getWeatherAirportWindRank() {
		return weatherAirportWindRank;
	}

	public void setWeatherAirportWindRank(String weatherAirportWindRank) {
		this.weatherAirportWindRank = weatherAirportWindRank;
	}

	public String getWeatherAirportVisibilityRank() {
		return weatherAirportVisibilityRank;
	}

	public void setWeatherAirportVisibilityRank(String weatherAirportVisibilityRank) {
		this.weatherAirportVisibilityRank = weatherAirportVisibilityRank;
	}

	public String getWeatherAirportWeather() {
		return weatherAirportWeather;
	}

	public void setWeatherAirportWeather(String weatherAirportWeather) {
		this.weatherAirportWeather = weatherAirportWeather;
	}

	/**
	 * Returns 0 until set, because the field is a primitive int.
	 */
	public int getWeatherSunView() {
		return weatherSunView;
	}

	public void setWeatherSunView(int weatherSunView) {
		this.weatherSunView = weatherSunView;
	}

	/**
	 * The printed label reads WeatherFromFSDetail, not the class name, so log searches need that
	 * text; a null field prints as null.
	 */
	@Override
	public String toString() {
		return "WeatherFromFSDetail [weatherAirportFSCode=" + weatherAirportFSCode + ", weatherAirport=" + weatherAirport
				+ ", weatherAirportFahrenheit=" + weatherAirportFahrenheit + ", weatherTemperature=" + weatherTemperature
				+ ", weatherAirportWindRank=" + weatherAirportWindRank + ", weatherAirportVisibilityRank="
				+ weatherAirportVisibilityRank + ", weatherAirportWeather=" + weatherAirportWeather
				+ ", weatherSunView=" + weatherSunView + "]";
	}
	
}
