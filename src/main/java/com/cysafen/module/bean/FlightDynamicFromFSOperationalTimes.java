/*
 * Holds fourteen time points for one flight, each a FlightDynamicFromFSDate, in five groups:
 * actual, estimated, published, scheduled and flight-plan times. There is no constructor, so every
 * field starts null and changes only through its own setter. No check ties the values together: a
 * departure is not required to come before its arrival, and one group need not be filled for
 * another to be used.
 */
package com.cysafen.module.bean;

public class FlightDynamicFromFSOperationalTimes {
	/**
	 * Actual times have four variants, one for each pairing of gate or runway with arrival or
	 * departure. The estimated group below uses the same four pairings.
	 */
	private FlightDynamicFromFSDate actualGateArrival;
	private FlightDynamicFromFSDate actualGateDeparture;
	private FlightDynamicFromFSDate actualRunwayArrival;
	private FlightDynamicFromFSDate actualRunwayDeparture;

	/**
	 * Estimated times use the same gate and runway pairings as the actual group, so code comparing
	 * estimate with actual can pair the fields one to one.
	 */
	private FlightDynamicFromFSDate estimatedGateArrival;
	private FlightDynamicFromFSDate estimatedGateDeparture;
	private FlightDynamicFromFSDate estimatedRunwayArrival;
	private FlightDynamicFromFSDate estimatedRunwayDeparture;

	/**
	 * Published times have no gate or runway split, only one arrival and one departure.
	 */
	private FlightDynamicFromFSDate publishedArrival;
	private FlightDynamicFromFSDate publishedDeparture;

	/**
	 * Scheduled times exist only for the gate; there is no scheduled runway field to compare
	 * runway estimates against.
	 */
	private FlightDynamicFromFSDate scheduledGateArrival;
	private FlightDynamicFromFSDate scheduledGateDeparture;

	/**
	 * Flight-plan times form a separate pair, also without a gate or runway split.
	 */
	private FlightDynamicFromFSDate flightPlanPlannedArrival;
	private FlightDynamicFromFSDate flightPlanPlannedDeparture;

	/** Arrival at the gate. */
	public FlightDynamicFromFSDate getActualGateArrival() {
		// Returns null until setActualGateArrival has been called, so callers must handle a
		// missing time.
		return actualGateArrival;
	}

	/**
	 * Stores the given reference as is, so later changes to that object show through the getter;
	 * passing null clears the value.
	 */
	public void setActualGateArrival(FlightDynamicFromFSDate actualGateArrival) {
		this.actualGateArrival = actualGateArrival;
	}

	/** Departure from the gate. */
	public FlightDynamicFromFSDate getActualGateDeparture() {
		return actualGateDeparture;
	}

	/**
	 * Works like the other setters: no validation and no copy, and null is accepted.
	 */
	public void setActualGateDeparture(
			FlightDynamicFromFSDate actualGateDeparture) {
		this.actualGateDeparture = actualGateDeparture;
	}

	/** Arrival at the runway. */
	public FlightDynamicFromFSDate getActualRunwayArrival() {
		return actualRunwayArrival;
	}

	public void setActualRunwayArrival(
			FlightDynamicFromFSDate actualRunwayArrival) {
		this.actualRunwayArrival = actualRunwayArrival;
	}

	/** Departure from the runway. */
	public FlightDynamicFromFSDate getActualRunwayDeparture() {
		return actualRunwayDeparture;
	}

	public void setActualRunwayDeparture(
			FlightDynamicFromFSDate actualRunwayDeparture) {
		this.actualRunwayDeparture = actualRunwayDeparture;
	}

	/** Estimate of arrival at the gate. */
	public FlightDynamicFromFSDate getEstimatedGateArrival() {
		return estimatedGateArrival;
	}

	public void setEstimatedGateArrival(
			FlightDynamicFromFSDate estimatedGateArrival) {
		this.estimatedGateArrival = estimatedGateArrival;
	}

	/** Estimate of departure from the gate. */
	public FlightDynamicFromFSDate getEstimatedGateDeparture() {
		return estimatedGateDeparture;
	}

	public void setEstimatedGateDeparture(
			FlightDynamicFromFSDate estimatedGateDeparture) {
		this.estimatedGateDeparture = estimatedGateDeparture;
	}

	/** Estimate of arrival at the runway. */
	public FlightDynamicFromFSDate getEstimatedRunwayArrival() {
		return estimatedRunwayArrival;
	}

	public void setEstimatedRunwayArrival(
			FlightDynamicFromFSDate estimatedRunwayArrival) {
		this.estimatedRunwayArrival = estimatedRunwayArrival;
	}

	/** Estimate of departure from the runway. */
	public FlightDynamicFromFSDate getEstimatedRunwayDeparture() {
		return estimatedRunwayDeparture;
	}

	public void setEstimatedRunwayDeparture(
			FlightDynamicFromFSDate estimatedRunwayDeparture) {
		this.estimatedRunwayDeparture = estimatedRunwayDeparture;
	}

	/** Time of publicly-published arrival. */
	public FlightDynamicFromFSDate getPublishedArrival() {
		return publishedArrival;
	}

	public void setPublishedArrival(FlightDynamicFromFSDate publishedArrival) {
		this.publishedArrival = publishedArrival;
	}

	/** Time of publicly-published departure. */
	public FlightDynamicFromFSDate getPublishedDeparture() {
		return publishedDeparture;
	}

	public void setPublishedDeparture(FlightDynamicFromFSDate publishedDeparture) {
		this.publishedDeparture = publishedDeparture;
	}

	/** Scheduled time of arrival at the gate. */
	public FlightDynamicFromFSDate getScheduledGateArrival() {
		// Returns null until set; this is the only scheduled arrival value, since the class has no
		// scheduled runway arrival field.
		return scheduledGateArrival;
	}

	public void setScheduledGateArrival(
			FlightDynamicFromFSDate scheduledGateArrival) {
		this.scheduledGateArrival = scheduledGateArrival;
	}

	/** Scheduled time of departure from the gate. */
	public FlightDynamicFromFSDate getScheduledGateDeparture() {
		return scheduledGateDeparture;
	}

	public void setScheduledGateDeparture(
			FlightDynamicFromFSDate scheduledGateDeparture) {
		this.scheduledGateDeparture = scheduledGateDeparture;
	}

	/** Time of arrival as published on the flight plan. */
	public FlightDynamicFromFSDate getFlightPlanPlannedArrival() {
		return flightPlanPlannedArrival;
	}

	/**
	 * Kept apart from the published and scheduled values; setting one does not fill the others.
	 */
	public void setFlightPlanPlannedArrival(
			FlightDynamicFromFSDate flightPlanPlannedArrival) {
		this.flightPlanPlannedArrival = flightPlanPlannedArrival;
	}

	/** Time of departure as published on the flight plan. */
	public FlightDynamicFromFSDate getFlightPlanPlannedDeparture() {
		return flightPlanPlannedDeparture;
	}

	public void setFlightPlanPlannedDeparture(
			FlightDynamicFromFSDate flightPlanPlannedDeparture) {
		this.flightPlanPlannedDeparture = flightPlanPlannedDeparture;
	}

}
