/*
 * Keeps visibility readings as strings. Values are stored exactly as set.
 */
package com.cysafen.module.bean;

/** Horizontal visibility, recorded in statute miles. */
public class FlightDynamicFromFSVisibility {
	/**
	 * CAVOK is held as a String and not a boolean, so a flag check must compare text.
	 */
	private String cavok;
	/**
	 * Stored as text like the CAVOK flag; nothing links it to the miles value.
	 */
	private String lessThan;
	/** 能见度英里 */
	private String miles;

	public String getCavok() {
		return cavok;
	}

	public void setCavok(String cavok) {
		this.cavok = cavok;
	}

	public String getLessThan() {
		return lessThan;
	}

	public void setLessThan(String lessThan) {
		this.lessThan = lessThan;
	}

	public String getMiles() {
		return miles;
	}

	public void setMiles(String miles) {
		this.miles = miles;
	}

}
