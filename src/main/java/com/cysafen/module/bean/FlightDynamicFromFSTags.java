/*
 * Holds one key string and one value string with getters and setters; keys are matched as text.
 */
package com.cysafen.module.bean;

/**
 * A key/value tag of a weather report, e.g. key "Prevailing Conditions".
 */
public class FlightDynamicFromFSTags {
	private String key;
	private String value;
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
