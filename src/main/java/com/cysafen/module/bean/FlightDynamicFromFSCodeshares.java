/*
 * Holds one codeshare entry: a flight number, a carrier fsCode and a relationship string, all
 * private and reached only through plain getters and setters with no validation.
 */
package com.cysafen.module.bean;

public class FlightDynamicFromFSCodeshares {
	private String flightNumber;
	private String fsCode;
	private String relationship;
	public String getFlightNumber() {
		return flightNumber;
	}
	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}
	public String getFsCode() {
		return fsCode;
	}
	public void setFsCode(String fsCode) {
		this.fsCode = fsCode;
	}
	public String getRelationship() {
		return relationship;
	}
	public void setRelationship(String relationship) {
		this.relationship = relationship;
	}
}
