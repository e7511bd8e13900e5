/*
 * Holds one flight's status entry: carrier and airport codes, departure and arrival dates,
 * schedule, operational times, delays, durations, equipment, airport resources, codeshares and a
 * status string. Every field is private and reached through a plain getter and setter that store
 * and return the reference unchanged, with no validation or defaults. Airports and the carrier
 * appear only as code strings, and this class holds no link to any appendix entry.
 */
package com.cysafen.module.bean;

import java.util.ArrayList;

public class FlightDynamicFromFSFlightStatuses {
	private FlightDynamicFromFSAirportResources airportResources;
	/**
	 * Only the code is kept here; no airport object is attached, so names or other details must
	 * come from elsewhere.
	 */
	private String arrivalAirportFsCode;
	/**
	 * Departure and arrival share the FlightDynamicFromFSDate type, so code that reads one date
	 * also reads the other.
	 */
	private FlightDynamicFromFSDate arrivalDate;
	private String carrierFsCode;
	/**
	 * Null until set; an empty list and a null list are distinct states that the class never
	 * merges.
	 */
	private ArrayList<FlightDynamicFromFSCodeshares> codeshares;
	private FlightDynamicFromFSDelays delays;
	private String departureAirportFsCode;
	private FlightDynamicFromFSDate departureDate;
	private FlightDynamicFromFSFlightDurations flightDurations;
	private FlightDynamicFromFSFlightEquipment flightEquipment;
	/**
	 * flightId and flightNumber are separate strings; neither is derived from the other.
	 */
	private String flightId;
	private String flightNumber;
	/**
	 * Held as one string, not a list, so any structure inside it is left to the caller to parse.
	 */
	private String flightStatusUpdates;
	private FlightDynamicFromFSOperationalTimes operationalTimes;
	private FlightDynamicFromFSSchedule schedule;
	/**
	 * The setter enforces no set of allowed values; any string, including null, is stored.
	 */
	private String status;// 航班状态
	public FlightDynamicFromFSAirportResources getAirportResources() {
		return airportResources;
	}
	public void setAirportResources(
			FlightDynamicFromFSAirportResources airportResources) {
		this.airportResources = airportResources;
	}
	public String getArrivalAirportFsCode() {
		return arrivalAirportFsCode;
	}
	public void setArrivalAirportFsCode(String arrivalAirportFsCode) {
		this.arrivalAirportFsCode = arrivalAirportFsCode;
	}
	public FlightDynamicFromFSDate getArrivalDate() {
		return arrivalDate;
	}
	public void setArrivalDate(FlightDynamicFromFSDate arrivalDate) {
		this.arrivalDate = arrivalDate;
	}
	public String getCarrierFsCode() {
		return carrierFsCode;
	}
	public void setCarrierFsCode(String carrierFsCode) {
		this.carrierFsCode = carrierFsCode;
	}
	public ArrayList<FlightDynamicFromFSCodeshares> getCodeshares() {
		return codeshares;
	}
	public void setCodeshares(ArrayList<FlightDynamicFromFSCodeshares> codeshares) {
		this.codeshares = codeshares;
	}
	public FlightDynamicFromFSDelays getDelays() {
		return delays;
	}
	public void setDelays(FlightDynamicFromFSDelays delays) {
		this.delays = delays;
	}
	public String getDepartureAirportFsCode() {
		return departureAirportFsCode;
	}
	public void setDepartureAirportFsCode(String departureAirportFsCode) {
		this.departureAirportFsCode = departureAirportFsCode;
	}
	public FlightDynamicFromFSDate getDepartureDate() {
		return departureDate;
	}
	public void setDepartureDate(FlightDynamicFromFSDate departureDate) {
		this.departureDate = departureDate;
	}
	public FlightDynamicFromFSFlightDurations getFlightDurations() {
		return flightDurations;
	}
	public void setFlightDurations(
			FlightDynamicFromFSFlightDurations flightDurations) {
		this.flightDurations = flightDurations;
	}
	public FlightDynamicFromFSFlightEquipment getFlightEquipment() {
		return flightEquipment;
	}
	public void setFlightEquipment(
			FlightDynamicFromFSFlightEquipment flightEquipment) {
		this.flightEquipment = flightEquipment;
	}
	public String getFlightId() {
		return flightId;
	}
	public void setFlightId(String flightId) {
		this.flightId = flightId;
	}
	public String getFlightNumber() {
		return flightNumber;
	}
	public void setFlightNumber(String flightNumber) {
		this.flightNumber = flightNumber;
	}
	public String getFlightStatusUpdates() {
		return flightStatusUpdates;
	}
	public void setFlightStatusUpdates(String flightStatusUpdates) {
		this.flightStatusUpdates = flightStatusUpdates;
	}
	public FlightDynamicFromFSOperationalTimes getOperationalTimes() {
		return operationalTimes;
	}
	public void setOperationalTimes(
			FlightDynamicFromFSOperationalTimes operationalTimes) {
		this.operationalTimes = operationalTimes;
	}
	public FlightDynamicFromFSSchedule getSchedule() {
		return schedule;
	}
	public void setSchedule(FlightDynamicFromFSSchedule schedule) {
		this.schedule = schedule;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
