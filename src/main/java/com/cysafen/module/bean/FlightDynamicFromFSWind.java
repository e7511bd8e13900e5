package com.cysafen.module.bean;

/** Wind is recorded from the true north. */
public class FlightDynamicFromFSWind {

	/** The direction from which the wind is blowing degrees from true north. */
	private String direction;
	/** Whether the wind direction is variable. */
	private String directionIsVariable;
	/** Upper bound of a variable wind direction. */
	private String directionMax;
	/** Lower bound of a variable wind direction. */
	private String directionMin;

	/** Gust speed of the wind, expressed in knots. */
	private String gustSpeedKnots;

	/** The speed at which the wind is blowing, expressed in knots. */
	private String speedKnots;

	/**
	 * Every wind value is a string, so callers parse degrees and knots themselves and must handle
	 * null or non-numeric text.
	 */
	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public String getDirectionIsVariable() {
		return directionIsVariable;
	}

	/**
	 * When this reads as true, directionMin and directionMax give the range and direction alone
	 * may not be meaningful.
	 */
	public void setDirectionIsVariable(String directionIsVariable) {
		this.directionIsVariable = directionIsVariable;
	}

	public String getDirectionMax() {
		return directionMax;
	}

	public void setDirectionMax(String directionMax) {
		this.directionMax = directionMax;
	}

	public String getDirectionMin() {
		return directionMin;
	}

	public void setDirectionMin(String directionMin) {
		this.directionMin = directionMin;
	}

	/**
	 * Gust speed may be absent when there are no gusts; null must not be read as zero.
	 */
	public String getGustSpeedKnots() {
		return gustSpeedKnots;
	}

	public void setGustSpeedKnots(String gustSpeedKnots) {
		this.gustSpeedKnots = gustSpeedKnots;
	}

	public String getSpeedKnots() {
		return speedKnots;
	}

	public void setSpeedKnots(String speedKnots) {
		this.speedKnots = speedKnots;
	}

}
