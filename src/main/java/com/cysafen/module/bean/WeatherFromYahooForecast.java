/*
 * Holds one forecast day as six strings with getters and setters; no conversion is done here.
 */
package com.cysafen.module.bean;

/**
 * One forecast day: day is the short weekday ("Mon"), date is "14 Dec 2026", code 0-48,
 * high and low in Fahrenheit, all as text.
 */
public class WeatherFromYahooForecast {
	/**
	 * The code is text; parse it before using it as an index or in a switch.
	 */
	private String code;
	private String date;
	private String day;
	/**
	 * Fahrenheit as text; converting to Celsius needs (F - 32) * 5 / 9, so 50 becomes 10.
	 */
	private String high;
	private String low;
	private String text;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getHigh() {
		return high;
	}

	public void setHigh(String high) {
		this.high = high;
	}

	public String getLow() {
		return low;
	}

	public void setLow(String low) {
		this.low = low;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
