/*
 * Holds one weather item from the Yahoo weather reply. It carries a title, the current condition
 * as a nested Condition and the daily forecast list. There are only plain getters and setters with
 * no checks, so any field stays null until it is set.
 */
package com.cysafen.module.bean;

import java.util.ArrayList;

/** 雅虎天气条目：当前天气与逐日预报 */
public class WeatherFromYahooItem {
	private String title;
	private Condition condition;
	/**
	 * Days in order, starting with today.
	 */
	private ArrayList<WeatherFromYahooForecast> forecast;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Condition getCondition() {
		return condition;
	}

	public void setCondition(Condition condition) {
		this.condition = condition;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes the caller makes show up here; it is
	 * null until setForecast is called.
	 */
	public ArrayList<WeatherFromYahooForecast> getForecast() {
		return forecast;
	}

	public void setForecast(ArrayList<WeatherFromYahooForecast> forecast) {
		this.forecast = forecast;
	}

	/**
	 * Current condition: code 0-48, date such as "Mon, 14 Dec 2026 08:00 AM CST" (the weekday
	 * before the comma is matched against forecast days), temp in Fahrenheit, all as text.
	 */
	public static class Condition {
		/**
		 * All four fields are kept as text, so code and temp must be parsed before any comparison
		 * or arithmetic.
		 */
		private String code;
		private String date;
		private String temp;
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

		public String getTemp() {
			return temp;
		}

		public void setTemp(String temp) {
			this.temp = temp;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}
}
