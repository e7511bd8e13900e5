/*
 * Groups lookup lists for airlines, airports and equipment behind plain getters and setters. Each
 * list stays null until set, and the setters store the given reference without copying, so later
 * changes by the caller also change this object.
 */
package com.cysafen.module.bean;

import java.util.ArrayList;

public class FlightDynamicFromFSAppendix {
	/**
	 * Element types are the plural FlightDynamicFromFSAirlines and FlightDynamicFromFSAirports
	 * classes, distinct by name from the singular FlightDynamicFromFSAirline and
	 * FlightDynamicFromFSAirport.
	 */
	private ArrayList<FlightDynamicFromFSAirlines> airlines;
	private ArrayList<FlightDynamicFromFSAirports> airports;
	private ArrayList<FlightDynamicFromFSEquipments> equipments;
	public ArrayList<FlightDynamicFromFSAirlines> getAirlines() {
		return airlines;
	}
	public void setAirlines(ArrayList<FlightDynamicFromFSAirlines> airlines) {
		this.airlines = airlines;
	}
	public ArrayList<FlightDynamicFromFSAirports> getAirports() {
		return airports;
	}
	public void setAirports(ArrayList<FlightDynamicFromFSAirports> airports) {
		this.airports = airports;
	}
	public ArrayList<FlightDynamicFromFSEquipments> getEquipments() {
		return equipments;
	}
	public void setEquipments(
			ArrayList<FlightDynamicFromFSEquipments> equipments) {
		this.equipments = equipments;
	}
}
