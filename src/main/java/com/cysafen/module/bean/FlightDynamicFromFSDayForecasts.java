/*
 * Holds one day's forecast text, with its start and end, as strings with getters and setters.
 */
package com.cysafen.module.bean;

/**
 * One day of a zone forecast; read only by Gson.
 */
public class FlightDynamicFromFSDayForecasts {
	private String day;
	private String forecast;
	/**
	 * start and end are text; nothing here parses or orders them.
	 */
	private String start;
	private String end;
	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public String getForecast() {
		return forecast;
	}
	public void setForecast(String forecast) {
		this.forecast = forecast;
	}
	public String getStart() {
		return start;
	}
	public void setStart(String start) {
		this.start = start;
	}
	public String getEnd() {
		return end;
	}
	public void setEnd(String end) {
		this.end = end;
	}
}
