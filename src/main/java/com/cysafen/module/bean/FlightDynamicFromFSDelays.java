/*
 * Holds four delay values, for departure and arrival at both gate and runway, with getters and
 * setters.
 */
package com.cysafen.module.bean;

/**
 * Delay minutes as text; read only by Gson.
 */
public class FlightDynamicFromFSDelays {
	/**
	 * Minutes are text, and a missing delay stays null rather than 0, so check for null before
	 * calling Integer.parseInt, which throws on null.
	 */
	private String departureGateDelayMinutes;
	private String departureRunwayDelayMinutes;
	private String arrivalGateDelayMinutes;
	private String arrivalRunwayDelayMinutes;
	public String getDepartureGateDelayMinutes() {
		return departureGateDelayMinutes;
	}
	public void setDepartureGateDelayMinutes(String departureGateDelayMinutes) {
		this.departureGateDelayMinutes = departureGateDelayMinutes;
	}
	public String getDepartureRunwayDelayMinutes() {
		return departureRunwayDelayMinutes;
	}
	public void setDepartureRunwayDelayMinutes(String departureRunwayDelayMinutes) {
		this.departureRunwayDelayMinutes = departureRunwayDelayMinutes;
	}
	public String getArrivalGateDelayMinutes() {
		return arrivalGateDelayMinutes;
	}
	public void setArrivalGateDelayMinutes(String arrivalGateDelayMinutes) {
		this.arrivalGateDelayMinutes = arrivalGateDelayMinutes;
	}
	public String getArrivalRunwayDelayMinutes() {
		return arrivalRunwayDelayMinutes;
	}
	public void setArrivalRunwayDelayMinutes(String arrivalRunwayDelayMinutes) {
		this.arrivalRunwayDelayMinutes = arrivalRunwayDelayMinutes;
	}
}
