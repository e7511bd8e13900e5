/*
 * Plain getter-and-setter holder for where one leg departs and arrives, with all values kept as
 * strings.
 */
package com.cysafen.module.bean;

/**
 * Gate, terminal and baggage belt of one leg; any field may be missing.
 */
public class FlightDynamicFromFSAirportResources {
	/**
	 * Departure fields; each is null unless set.
	 */
	private String departureGate;
	private String departureTerminal;
	/**
	 * The arrival fields mirror the departure pair.
	 */
	private String arrivalGate;
	private String arrivalTerminal;
	private String baggage;
	public String getDepartureGate() {
		return departureGate;
	}
	public void setDepartureGate(String departureGate) {
		this.departureGate = departureGate;
	}
	public String getDepartureTerminal() {
		return departureTerminal;
	}
	public void setDepartureTerminal(String departureTerminal) {
		this.departureTerminal = departureTerminal;
	}
	public String getArrivalGate() {
		return arrivalGate;
	}
	public void setArrivalGate(String arrivalGate) {
		this.arrivalGate = arrivalGate;
	}
	public String getArrivalTerminal() {
		return arrivalTerminal;
	}
	public void setArrivalTerminal(String arrivalTerminal) {
		this.arrivalTerminal = arrivalTerminal;
	}
	public String getBaggage() {
		return baggage;
	}
	public void setBaggage(String baggage) {
		this.baggage = baggage;
	}
}
