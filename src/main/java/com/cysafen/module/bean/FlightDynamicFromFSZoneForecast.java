package com.cysafen.module.bean;

import java.util.ArrayList;

/** 天气预测 */
public class FlightDynamicFromFSZoneForecast {
	/**
	 * Groups a forecast's report text with lists of cities, zones and per-day forecasts. Each
	 * getter returns the stored list object itself, so a caller that changes the returned list
	 * changes this forecast too. Every field is null until set.
	 */
	private ArrayList<String> cities;
	/**
	 * The list of daily forecasts; nothing enforces order or length against the zone lists.
	 */
	private ArrayList<FlightDynamicFromFSDayForecasts> dayForecasts;
	private String general;
	private String header;
	/**
	 * The report time is kept as an unparsed String.
	 */
	private String reportTime;
	/**
	 * The zoneNames and zones lists are independent; nothing keeps their lengths or order in step.
	 */
	private ArrayList<String> zoneNames;
	private ArrayList<String> zones;

	public ArrayList<String> getCities() {
		return cities;
	}

	public void setCities(ArrayList<String> cities) {
		this.cities = cities;
	}

	public ArrayList<FlightDynamicFromFSDayForecasts> getDayForecasts() {
		return dayForecasts;
	}

	public void setDayForecasts(
			ArrayList<FlightDynamicFromFSDayForecasts> dayForecasts) {
		this.dayForecasts = dayForecasts;
	}

	public String getGeneral() {
		return general;
	}

	public void setGeneral(String general) {
		this.general = general;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getReportTime() {
		return reportTime;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}

	public ArrayList<String> getZoneNames() {
		return zoneNames;
	}

	public void setZoneNames(ArrayList<String> zoneNames) {
		this.zoneNames = zoneNames;
	}

	public ArrayList<String> getZones() {
		return zones;
	}

	public void setZones(ArrayList<String> zones) {
		this.zones = zones;
	}
}
