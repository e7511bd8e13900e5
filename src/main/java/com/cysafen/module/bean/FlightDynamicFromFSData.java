/*
 * Top-level holder for a flight status response: the status list, an appendix of lookup lists,
 * weather parts (metar, taf, zone forecast), the request and an error string. Each part is a
 * private field behind a plain getter and setter, with no defaults, so any part may be null.
 */
package com.cysafen.module.bean;

import java.util.ArrayList;

public class FlightDynamicFromFSData {
	private FlightDynamicFromFSAppendix appendix;
	/**
	 * A plain string with no link to the other fields; setting it does not clear flightStatuses or
	 * any other part, so callers check it separately.
	 */
	private String error;
	/**
	 * Has no initializer, so it may be null as well as empty; test for both before iterating.
	 */
	private ArrayList<FlightDynamicFromFSFlightStatuses> flightStatuses;
	private FlightDynamicFromFSMetar metar;
	private FlightDynamicFromFSRequest request;
	private FlightDynamicFromFSTaf taf;
	private FlightDynamicFromFSZoneForecast zoneForecast;

	public FlightDynamicFromFSAppendix getAppendix() {
		return appendix;
	}

	public void setAppendix(FlightDynamicFromFSAppendix appendix) {
		this.appendix = appendix;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public ArrayList<FlightDynamicFromFSFlightStatuses> getFlightStatuses() {
		return flightStatuses;
	}

	public void setFlightStatuses(
			ArrayList<FlightDynamicFromFSFlightStatuses> flightStatuses) {
		this.flightStatuses = flightStatuses;
	}

	public FlightDynamicFromFSMetar getMetar() {
		return metar;
	}

	public void setMetar(FlightDynamicFromFSMetar metar) {
		this.metar = metar;
	}

	public FlightDynamicFromFSRequest getRequest() {
		return request;
	}

	public void setRequest(FlightDynamicFromFSRequest request) {
		this.request = request;
	}

	public FlightDynamicFromFSTaf getTaf() {
		return taf;
	}

	public void setTaf(FlightDynamicFromFSTaf taf) {
		this.taf = taf;
	}

	public FlightDynamicFromFSZoneForecast getZoneForecast() {
		return zoneForecast;
	}

	public void setZoneForecast(FlightDynamicFromFSZoneForecast zoneForecast) {
		this.zoneForecast = zoneForecast;
	}
}
