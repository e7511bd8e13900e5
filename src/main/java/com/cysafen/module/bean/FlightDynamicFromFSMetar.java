/*
 * Holds one METAR weather observation: the raw report text, its time and modifier, the station
 * ICAO code, temperature and dew point, a nested conditions object, and lists of obscurations,
 * runway visual ranges and tags. All fields are private behind plain getters and setters that
 * store references as given.
 */
package com.cysafen.module.bean;

import java.util.ArrayList;

public class FlightDynamicFromFSMetar {
	private FlightDynamicFromFSConditions conditions;
	/**
	 * No unit appears in its name, unlike temperatureCelsius, and nothing here converts either
	 * value.
	 */
	private String dewPoint;
	/**
	 * A string rather than a boolean, so callers compare text rather than test a flag.
	 */
	private String noSignificantChange;
	/**
	 * FlightDynamicFromFSObscurations declares no fields, so entries in this list carry no data of
	 * their own.
	 */
	private ArrayList<FlightDynamicFromFSObscurations> obscurations;
	/**
	 * Raw report text kept beside the separate parts; the setters do not keep the two in step.
	 */
	private String report;
	private String reportModifier;
	private String reportTime;
	private ArrayList<FlightDynamicFromFSRunwayVisualRanges> runwayVisualRanges;
	private ArrayList<FlightDynamicFromFSTags> tags;
	/**
	 * Text, not a number; parse it before comparing with the dew point.
	 */
	private String temperatureCelsius;
	private String weatherStationIcao;
	public FlightDynamicFromFSConditions getConditions() {
		return conditions;
	}
	public void setConditions(FlightDynamicFromFSConditions conditions) {
		this.conditions = conditions;
	}
	public String getDewPoint() {
		return dewPoint;
	}
	public void setDewPoint(String dewPoint) {
		this.dewPoint = dewPoint;
	}
	public String getNoSignificantChange() {
		return noSignificantChange;
	}
	public void setNoSignificantChange(String noSignificantChange) {
		this.noSignificantChange = noSignificantChange;
	}
	public ArrayList<FlightDynamicFromFSObscurations> getObscurations() {
		return obscurations;
	}
	public void setObscurations(
			ArrayList<FlightDynamicFromFSObscurations> obscurations) {
		this.obscurations = obscurations;
	}
	public String getReport() {
		return report;
	}
	public void setReport(String report) {
		this.report = report;
	}
	public String getReportModifier() {
		return reportModifier;
	}
	public void setReportModifier(String reportModifier) {
		this.reportModifier = reportModifier;
	}
	public String getReportTime() {
		return reportTime;
	}
	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}
	public ArrayList<FlightDynamicFromFSRunwayVisualRanges> getRunwayVisualRanges() {
		return runwayVisualRanges;
	}
	public void setRunwayVisualRanges(
			ArrayList<FlightDynamicFromFSRunwayVisualRanges> runwayVisualRanges) {
		this.runwayVisualRanges = runwayVisualRanges;
	}
	public ArrayList<FlightDynamicFromFSTags> getTags() {
		return tags;
	}
	public void setTags(ArrayList<FlightDynamicFromFSTags> tags) {
		this.tags = tags;
	}
	public String getTemperatureCelsius() {
		return temperatureCelsius;
	}
	public void setTemperatureCelsius(String temperatureCelsius) {
		this.temperatureCelsius = temperatureCelsius;
	}
	public String getWeatherStationIcao() {
		return weatherStationIcao;
	}
	public void setWeatherStationIcao(String weatherStationIcao) {
		this.weatherStationIcao = weatherStationIcao;
	}
}
