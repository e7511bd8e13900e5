/*
 * Holds weather conditions: pressure, lists of sky and weather conditions, one visibility and one
 * wind object, all behind plain getters and setters. Setters store references as given, so a
 * caller that keeps a list and later changes it also changes what this object holds.
 */
package com.cysafen.module.bean;

import java.util.ArrayList;

public class FlightDynamicFromFSConditions {
	/**
	 * Kept as text, so a caller needing a number must parse it and handle null or non-numeric
	 * values.
	 */
	private String pressureInchesHg;//气压
	private ArrayList<FlightDynamicFromFSSkyConditions> skyConditions;
	private FlightDynamicFromFSVisibility visibility;
	private ArrayList<FlightDynamicFromFSWeatherConditions> weatherConditions;
	private FlightDynamicFromFSWind wind;
	public String getPressureInchesHg() {
		return pressureInchesHg;
	}
	public void setPressureInchesHg(String pressureInchesHg) {
		this.pressureInchesHg = pressureInchesHg;
	}
	public ArrayList<FlightDynamicFromFSSkyConditions> getSkyConditions() {
		return skyConditions;
	}
	public void setSkyConditions(
			ArrayList<FlightDynamicFromFSSkyConditions> skyConditions) {
		this.skyConditions = skyConditions;
	}
	public FlightDynamicFromFSVisibility getVisibility() {
		return visibility;
	}
	public void setVisibility(FlightDynamicFromFSVisibility visibility) {
		this.visibility = visibility;
	}
	public ArrayList<FlightDynamicFromFSWeatherConditions> getWeatherConditions() {
		return weatherConditions;
	}
	public void setWeatherConditions(
			ArrayList<FlightDynamicFromFSWeatherConditions> weatherConditions) {
		this.weatherConditions = weatherConditions;
	}
	public FlightDynamicFromFSWind getWind() {
		return wind;
	}
	public void setWind(FlightDynamicFromFSWind wind) {
		this.wind = wind;
	}
}
