/*
 * Holds one airline entry with two codes, fsCode and requestedCode, each a private string reached
 * only through a plain getter and setter.
 */
package com.cysafen.module.bean;

public class FlightDynamicFromFSAirline {
	private String fsCode;
	private String requestedCode;
	public String getFsCode() {
		return fsCode;
	}
	public void setFsCode(String fsCode) {
		this.fsCode = fsCode;
	}
	public String getRequestedCode() {
		return requestedCode;
	}
	public void setRequestedCode(String requestedCode) {
		this.requestedCode = requestedCode;
	}
}
