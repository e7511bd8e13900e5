/*
 * Holds one sky-condition entry as three raw strings. Nothing is parsed or validated.
 */
package com.cysafen.module.bean;

/** 天空状况 */
public class FlightDynamicFromFSSkyConditions {
	/** The lowest cloud cover category. */
	private String base;
	/**
	 * Coverage and modifier are free text; comparisons must be done on strings.
	 */
	private String coverage;
	private String modifier;

	public String getBase() {
		return base;
	}

	public void setBase(String base) {
		this.base = base;
	}

	public String getCoverage() {
		return coverage;
	}

	public void setCoverage(String coverage) {
		this.coverage = coverage;
	}

	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}
}
