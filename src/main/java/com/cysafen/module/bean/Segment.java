/*
 * Serializable flight-leg record whose fields are all public. Trip and Routing read its airport
 * names, cities and times by position.
 */
package com.cysafen.module.bean;

import java.io.Serializable;

/**
 * @describe 航段
 */
public class Segment implements Serializable {
	public String trip;
	public String airlineName;
	public String departureTime;
	public String arrivalTime;
	public String departureAirportCode;
	public String arrivalAirportCode;
	public String departureCity;
	public String arrivalCity;
	public String departureAirportName;
	public String arrivalAirportName;
	public String departureCountryName;
	public String arrivalCountryName;
	public String departureCountryCode;
	public String arrivalCountryCode;
	public String departureStateCode;
	public String arrivalStateCode;

	/**
	 * The duration is an int, unlike the String time fields around it.
	 */
	public int duration;
	public String stop;
	public String cabin;
	public String airlineCode;
	public String flightNumber;
	/**
	 * BookingClass and bookingClass are two separate fields that differ only in case. A value
	 * stored in one does not appear in the other; codeshare and codeShare work the same way.
	 */
	public String BookingClass;
	public String bookingClass;
	public String codeshare;
	public String codeShare;
	public String aircraftCode;
}
