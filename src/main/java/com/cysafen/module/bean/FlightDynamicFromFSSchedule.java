package com.cysafen.module.bean;

/** Scheduled Service  定期服务 */
public class FlightDynamicFromFSSchedule {
	/** Flight timetable type. */
	private String flightType;
	/** Restrictions on boarding or disembarking passengers. */
	private String restrictions;
	/** Type(s) of service provided. */
	private String serviceClasses;

	/**
	 * The values are plain strings as received and are not checked against a fixed set of codes.
	 */
	public String getFlightType() {
		return flightType;
	}

	public void setFlightType(String flightType) {
		this.flightType = flightType;
	}

	public String getRestrictions() {
		return restrictions;
	}

	public void setRestrictions(String restrictions) {
		this.restrictions = restrictions;
	}

	public String getServiceClasses() {
		return serviceClasses;
	}

	public void setServiceClasses(String serviceClasses) {
		this.serviceClasses = serviceClasses;
	}

}
