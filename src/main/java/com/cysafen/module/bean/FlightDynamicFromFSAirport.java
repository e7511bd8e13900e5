/*
 * Holds one airport entry with fsCode and requestedCode as private strings behind plain getters
 * and setters, the same shape as FlightDynamicFromFSAirline.
 */
package com.cysafen.module.bean;

public class FlightDynamicFromFSAirport {
	private String fsCode;// 机场， 机场代码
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
