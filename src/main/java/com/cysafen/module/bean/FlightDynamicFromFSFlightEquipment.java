/*
 * Holds the scheduled and actual aircraft codes and the tail number of one leg as strings.
 */
package com.cysafen.module.bean;

/**
 * Aircraft codes of one leg; read only by Gson.
 */
public class FlightDynamicFromFSFlightEquipment {
	private String scheduledEquipmentIataCode;
	/**
	 * Compare with scheduledEquipmentIataCode to see whether the aircraft changed; either value
	 * may be null.
	 */
	private String actualEquipmentIataCode;
	private String tailNumber;
	public String getScheduledEquipmentIataCode() {
		return scheduledEquipmentIataCode;
	}
	public void setScheduledEquipmentIataCode(String scheduledEquipmentIataCode) {
		this.scheduledEquipmentIataCode = scheduledEquipmentIataCode;
	}
	public String getActualEquipmentIataCode() {
		return actualEquipmentIataCode;
	}
	public void setActualEquipmentIataCode(String actualEquipmentIataCode) {
		this.actualEquipmentIataCode = actualEquipmentIataCode;
	}
	public String getTailNumber() {
		return tailNumber;
	}
	public void setTailNumber(String tailNumber) {
		this.tailNumber = tailNumber;
	}
}
