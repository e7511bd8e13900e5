/*
 * Holds two strings with getters and setters; comparing them shows whether the service read the
 * value differently from how it was sent.
 */
package com.cysafen.module.bean;

/**
 * One echoed request parameter: the value as requested and as interpreted.
 */
public class FlightDynamicFromFSRequested {
	private String requested;
	private String interpreted;
	public String getRequested() {
		return requested;
	}
	public void setRequested(String requested) {
		this.requested = requested;
	}
	public String getInterpreted() {
		return interpreted;
	}
	public void setInterpreted(String interpreted) {
		this.interpreted = interpreted;
	}
}
