/*
 * Holds one aircraft equipment entry: IATA code, name and four type markers, jet, regional,
 * turboProp and widebody. All six fields are strings, so the markers are text rather than
 * booleans, and no getter converts them.
 */
package com.cysafen.module.bean;

public class FlightDynamicFromFSEquipments {
	private String iata;
	/**
	 * Text, not a boolean, so a caller must compare its content and handle null itself.
	 */
	private String jet;
	private String name;
	private String regional;
	private String turboProp;
	private String widebody;
	public String getIata() {
		return iata;
	}
	public void setIata(String iata) {
		this.iata = iata;
	}
	public String getJet() {
		return jet;
	}
	public void setJet(String jet) {
		this.jet = jet;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getRegional() {
		return regional;
	}
	public void setRegional(String regional) {
		this.regional = regional;
	}
	public String getTurboProp() {
		return turboProp;
	}
	public void setTurboProp(String turboProp) {
		this.turboProp = turboProp;
	}
	public String getWidebody() {
		return widebody;
	}
	public void setWidebody(String widebody) {
		this.widebody = widebody;
	}
}
