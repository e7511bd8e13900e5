/*
 * Holds the echoed request date as year, month and day strings plus an interpreted form, with
 * getters and setters.
 */
package com.cysafen.module.bean;

/**
 * Echoed request date.
 */
public class FlightDynamicFromFSRequestDate {
	private String year;
	private String month;
	private String day;
	/**
	 * Kept as text and not checked against the year, month and day parts.
	 */
	private String interpreted;
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public String getDay() {
		return day;
	}
	public void setDay(String day) {
		this.day = day;
	}
	public String getInterpreted() {
		return interpreted;
	}
	public void setInterpreted(String interpreted) {
		this.interpreted = interpreted;
	}
}
