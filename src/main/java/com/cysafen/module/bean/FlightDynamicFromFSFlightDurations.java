/*
 * Holds three scheduled durations, air, block and taxi-out, as private strings behind plain
 * getters and setters.
 */
package com.cysafen.module.bean;

public class FlightDynamicFromFSFlightDurations {
	/**
	 * Stored as text, so arithmetic such as adding taxi-out to air minutes needs parsing first,
	 * and the caller must handle null or empty values.
	 */
	private String scheduledAirMinutes;//预计显示在航路上的时间
	private String scheduledBlockMinutes;//预计飞行总时间
	private String scheduledTaxiOutMinutes;//预计滑行出发时间
	public String getScheduledAirMinutes() {
		return scheduledAirMinutes;
	}
	public void setScheduledAirMinutes(String scheduledAirMinutes) {
		this.scheduledAirMinutes = scheduledAirMinutes;
	}
	public String getScheduledBlockMinutes() {
		return scheduledBlockMinutes;
	}
	public void setScheduledBlockMinutes(String scheduledBlockMinutes) {
		this.scheduledBlockMinutes = scheduledBlockMinutes;
	}
	public String getScheduledTaxiOutMinutes() {
		return scheduledTaxiOutMinutes;
	}
	public void setScheduledTaxiOutMinutes(String scheduledTaxiOutMinutes) {
		this.scheduledTaxiOutMinutes = scheduledTaxiOutMinutes;
	}
}
