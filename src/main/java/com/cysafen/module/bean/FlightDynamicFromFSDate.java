/*
 * Holds one time point as two strings with getters and setters; no parsing happens here.
 */
package com.cysafen.module.bean;

/**
 * A time point as the status service sends it: dateLocal is local time at the airport
 * ("yyyy-MM-dd'T'HH:mm:ss.SSS"), dateUtc the same instant in UTC with a trailing Z.
 */
public class FlightDynamicFromFSDate {
	private String dateLocal;
	/**
	 * Parsing must handle the trailing Z, which the local form does not have.
	 */
	private String dateUtc;
	public String getDateLocal() {
		return dateLocal;
	}
	public void setDateLocal(String dateLocal) {
		this.dateLocal = dateLocal;
	}
	public String getDateUtc() {
		return dateUtc;
	}
	public void setDateUtc(String dateUtc) {
		this.dateUtc = dateUtc;
	}
}
