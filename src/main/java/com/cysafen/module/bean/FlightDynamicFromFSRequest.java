/*
 * Bundles the parts of one request and its URL into a single holder. Every field starts null and
 * is read and written only through plain getters and setters, with no checks or links between the
 * fields.
 */
package com.cysafen.module.bean;

public class FlightDynamicFromFSRequest {
	private FlightDynamicFromFSAirport airport;
	/**
	 * The flight, extendedOptions, utc and codeType fields all share the
	 * FlightDynamicFromFSRequested type, so the compiler cannot catch a mix-up between them.
	 */
	private FlightDynamicFromFSRequested flight;
	private FlightDynamicFromFSRequested extendedOptions;
	private FlightDynamicFromFSRequested utc;
	private FlightDynamicFromFSRequested codeType;
	/**
	 * The date uses its own type, FlightDynamicFromFSRequestDate, and not the date type used for
	 * the operational times.
	 */
	private FlightDynamicFromFSRequestDate date;
	/**
	 * The URL is a raw String that is stored without any parsing or checks.
	 */
	private String url;
	private FlightDynamicFromFSAirline airline;

	public FlightDynamicFromFSAirport getAirport() {
		return airport;
	}

	public void setAirport(FlightDynamicFromFSAirport airport) {
		this.airport = airport;
	}

	public FlightDynamicFromFSRequested getFlight() {
		return flight;
	}

	public void setFlight(FlightDynamicFromFSRequested flight) {
		this.flight = flight;
	}

	public FlightDynamicFromFSRequested getExtendedOptions() {
		return extendedOptions;
	}

	public void setExtendedOptions(FlightDynamicFromFSRequested extendedOptions) {
		this.extendedOptions = extendedOptions;
	}

	public FlightDynamicFromFSRequested getUtc() {
		return utc;
	}

	public void setUtc(FlightDynamicFromFSRequested utc) {
		this.utc = utc;
	}

	public FlightDynamicFromFSRequested getCodeType() {
		return codeType;
	}

	public void setCodeType(FlightDynamicFromFSRequested codeType) {
		this.codeType = codeType;
	}

	public FlightDynamicFromFSRequestDate getDate() {
		return date;
	}

	public void setDate(FlightDynamicFromFSRequestDate date) {
		this.date = date;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public FlightDynamicFromFSAirline getAirline() {
		return airline;
	}

	public void setAirline(FlightDynamicFromFSAirline airline) {
		this.airline = airline;
	}

}
