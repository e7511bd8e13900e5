/*
 * Plain holder for one airport entry, with a getter and a setter for each field and no other
 * logic. Every value is kept as a String, so numeric and boolean values need parsing by the
 * caller, and a field that was never set stays null.
 */
package com.cysafen.module.bean;

/**
 * Appendix airport entry; looked up by iata (see FlightDynamicFromFSModule).
 */
public class FlightDynamicFromFSAirports {
	/**
	 * Separate code fields, each kept exactly as given.
	 */
	private String fs;
	private String iata;
	private String icao;
	private String faa;
	private String name;
	private String city;
	private String cityCode;
	private String stateCode;
	private String countryCode;
	private String countryName;
	private String regionName;
	private String timeZoneRegionName;
	/**
	 * Text in whatever form the service sent; nothing here parses it.
	 */
	private String localTime;
	/**
	 * The offset in hours is text; parse it before doing any arithmetic with it.
	 */
	private String utcOffsetHours;
	/**
	 * Coordinates are text and must be parsed before use, for example with Double.parseDouble,
	 * which throws on null or malformed input.
	 */
	private String latitude;
	private String longitude;
	/**
	 * Elevation in feet, as text.
	 */
	private String elevationFeet;
	private String classification;
	/**
	 * Text, not a boolean.
	 */
	private String active;
	public String getFs() {
		return fs;
	}
	public void setFs(String fs) {
		this.fs = fs;
	}
	public String getIata() {
		return iata;
	}
	public void setIata(String iata) {
		this.iata = iata;
	}
	public String getIcao() {
		return icao;
	}
	public void setIcao(String icao) {
		this.icao = icao;
	}
	public String getFaa() {
		return faa;
	}
	public void setFaa(String faa) {
		this.faa = faa;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCityCode() {
		return cityCode;
	}
	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	public String getStateCode() {
		return stateCode;
	}
	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}
	public String getCountryCode() {
		return countryCode;
	}
	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
	public String getCountryName() {
		return countryName;
	}
	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}
	public String getRegionName() {
		return regionName;
	}
	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
	public String getTimeZoneRegionName() {
		return timeZoneRegionName;
	}
	public void setTimeZoneRegionName(String timeZoneRegionName) {
		this.timeZoneRegionName = timeZoneRegionName;
	}
	public String getLocalTime() {
		return localTime;
	}
	public void setLocalTime(String localTime) {
		this.localTime = localTime;
	}
	public String getUtcOffsetHours() {
		return utcOffsetHours;
	}
	public void setUtcOffsetHours(String utcOffsetHours) {
		this.utcOffsetHours = utcOffsetHours;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public String getElevationFeet() {
		return elevationFeet;
	}
	public void setElevationFeet(String elevationFeet) {
		this.elevationFeet = elevationFeet;
	}
	public String getClassification() {
		return classification;
	}
	public void setClassification(String classification) {
		this.classification = classification;
	}
	public String getActive() {
		return active;
	}
	public void setActive(String active) {
		this.active = active;
	}
}
