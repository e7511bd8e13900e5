/*
 * Plain holder for one airline entry with getters and setters; every field, including active, is a
 * String that stays null unless set.
 */
package com.cysafen.module.bean;

/**
 * Appendix airline entry; looked up by fs code (see FlightDynamicFromFSModule).
 */
public class FlightDynamicFromFSAirlines {
	private String fs;
	private String iata;
	private String icao;
	private String name;
	private String phoneNumber;
	/**
	 * Text rather than a boolean, so callers must compare the string themselves.
	 */
	private String active;
	public String getFs() {
		return fs;
	}
	public void setFs(String fs) {
		this.fs = fs;
	}
	public String getIata() {
		return iata;
	}
	public void setIata(String iata) {
		this.iata = iata;
	}
	public String getIcao() {
		return icao;
	}
	public void setIcao(String icao) {
		this.icao = icao;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getActive() {
		return active;
	}
	public void setActive(String active) {
		this.active = active;
	}
}
