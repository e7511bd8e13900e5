/*
 * Holds the current weather and a three-day forecast for one city as plain mutable fields, each
 * read and written only through its own getter and setter. Temperatures, wind speed, dates and
 * statuses are kept as strings exactly as set, with no parsing, unit conversion or validation.
 * Image fields are ints that default to 0, string fields default to null, and justShowName
 * defaults to false until a setter runs. The first, second and third forecast days use parallel
 * field groups with matching accessors, so a new per-day value must be added to each group and to
 * toString by hand.
 */
package com.cysafen.module.entity;

public class WeatherFromYahooDetail {
	/**
	 * Only stored and returned here; what it changes on screen is decided by whatever code reads
	 * it.
	 */
	private boolean justShowName;

	private String cityName;
	private String contryName; 
	private String weatherAirportCode; 
	private String weatherCityName;
	private String weatherStatus;   
	/**
	 * Kept apart from weatherFahrenheit: neither setter touches the other field, so a caller must
	 * set both to keep the two readings consistent.
	 */
	private String weatherTemperature; 
	private String weatherFahrenheit; 
	/**
	 * Stored as given; nothing in this class converts it or checks its unit or format.
	 */
	private String weatherSpeedKnots;  
	private String weatherDirection;
	/**
	 * An int that starts at 0, so an image never set reads the same as one explicitly set to 0.
	 */
	private int weatherImage;
	
	/**
	 * Each forecast day is a group of an image, a status, a date and two temperature strings; the
	 * second and third groups repeat this layout.
	 */
	private int firstDayImage;  
	private String firstStatus;   
	private String firstDate; 
	/**
	 * As with the current reading, each day's Fahrenheit and centigrade strings are set
	 * independently and never derived from each other.
	 */
	private String firstFahrenheit;       
	private String firstCentigrade;
	
	private int secondDayImage;  
	private String secondStatus;   
	private String secondDate; 
	private String secondFahrenheit;       
	private String secondCentigrade;
	
	private int thirdDayImage;  
	private String thirdStatus;   
	private String thirdDate; 
	private String thirdFahrenheit;       
	private String thirdCentigrade;
	
	
	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getContryName() {
		return contryName;
	}

	public void setContryName(String contryName) {
		this.contryName = contryName;
	}
	
	
	public boolean isJustShowName() {
		return justShowName;
	}

	public void setJustShowName(boolean justShowName) {
		this.justShowName = justShowName;
	}

	public String getWeatherAirportCode() {
		return weatherAirportCode;
	}
	public void setWeatherAirportCode(String weatherAirportCode) {
		this.weatherAirportCode = weatherAirportCode;
	}
	public String getWeatherCityName() {
		return weatherCityName;
	}
	public void setWeatherCityName(String weatherCityName) {
		this.weatherCityName = weatherCityName;
	}
	public String getWeatherStatus() {
		return weatherStatus;
	}
	public void setWeatherStatus(String weatherStatus) {
		this.weatherStatus = weatherStatus;
	}
	public String getWeatherTemperature() {
		return weatherTemperature;
	}
	public void setWeatherTemperature(String weatherTemperature) {
		this.weatherTemperature = weatherTemperature;
	}
	public String getWeatherFahrenheit() {
		return weatherFahrenheit;
	}
	public void setWeatherFahrenheit(String weatherFahrenheit) {
		this.weatherFahrenheit = weatherFahrenheit;
	}
	public String getWeatherSpeedKnots() {
		return weatherSpeedKnots;
	}
	public void setWeatherSpeedKnots(String weatherSpeedKnots) {
		this.weatherSpeedKnots = weatherSpeedKnots;
	}
	public String getWeatherDirection() {
		return weatherDirection;
	}
	public void setWeatherDirection(String weatherDirection) {
		this.weatherDirection = weatherDirection;
	}
	public int getWeatherImage() {
		return weatherImage;
	}

	public void setWeatherImage(int weatherImage) {
		this.weatherImage = weatherImage;
	}
	
	public int getFirstDayImage() {
		return firstDayImage;
	}

	public void setFirstDayImage(int firstDayImage) {
		this.firstDayImage = firstDayImage;
	}
	
	public String getFirstStatus() {
		return firstStatus;
	}

	public void setFirstStatus(String firstStatus) {
		this.firstStatus = firstStatus;
	}
	public String getFirstDate() {
		return firstDate;
	}

	public void setFirstDate(String firstDate) {
		this.firstDate = firstDate;
	}
	public String getFirstFahrenheit() {
		return firstFahrenheit;
	}

	public void setFirstFahrenheit(String firstFahrenheit) {
		this.firstFahrenheit = firstFahrenheit;
	}
	public String getFirstCentigrade() {
		return firstCentigrade;
	}

	public void setFirstCentigrade(String firstCentigrade) {
		this.firstCentigrade = firstCentigrade;
	}
	
	
	
	public int getSecondDayImage() {
		return secondDayImage;
	}

	public void setSecondDayImage(int secondDayImage) {
		this.secondDayImage = secondDayImage;
	}
	
	public String getSecondStatus() {
		return secondStatus;
	}

	public void setSecondStatus(String secondStatus) {
		this.secondStatus = secondStatus;
	}
	public String getSecondDate() {
		return secondDate;
	}

	public void setSecondDate(String secondDate) {
		this.secondDate = secondDate;
	}
	public String getSecondFahrenheit() {
		return secondFahrenheit;
	}

	public void setSecondFahrenheit(String secondFahrenheit) {
		this.secondFahrenheit = secondFahrenheit;
	}
	public String getSecondCentigrade() {
		return secondCentigrade;
	}

	public void setSecondCentigrade(String secondCentigrade) {
		this.secondCentigrade = secondCentigrade;
	}
	
	
	public int getThirdDayImage() {
		return thirdDayImage;
	}

	public void setThirdDayImage(int thirdDayImage) {
		this.thirdDayImage = thirdDayImage;
	}
	
	public String getThirdStatus() {
		return thirdStatus;
	}

	public void setThirdStatus(String thirdStatus) {
		this.thirdStatus = thirdStatus;
	}
	
	public String getThirdDate() {
		return thirdDate;
	}

	public void setThirdDate(String thirdDate) {
		this.thirdDate = thirdDate;
	}
	
	public String getThirdFahrenheit() {
		return thirdFahrenheit;
	}

	public void setThirdFahrenheit(String thirdFahrenheit) {
		this.thirdFahrenheit = thirdFahrenheit;
	}
	
	public String getThirdCentigrade() {
		return thirdCentigrade;
	}

	public void setThirdCentigrade(String thirdCentigrade) {
		this.thirdCentigrade = thirdCentigrade;
	}
	

	/**
	 * Joins every field in declaration order, so unset strings appear as the text null and unset
	 * images as 0. Values are not quoted or escaped, so a comma or bracket inside a value makes
	 * the result ambiguous to split back into fields.
	 */
	@Override
	public String toString() {
		return "WeatherFromYahooDetail [justShowName=" + justShowName + ", cityName=" + cityName + ", contryName=" + contryName
				+ ", weatherAirportCode=" + weatherAirportCode + ", weatherCityName=" + weatherCityName + ", weatherStatus=" + weatherStatus
				+ ", weatherTemperature=" + weatherTemperature + ", weatherFahrenheit=" + weatherFahrenheit
				+ ", weatherSpeedKnots=" + weatherSpeedKnots + ", weatherDirection=" + weatherDirection + ", weatherImge=" + weatherImage
				
				+ ", firstDayImage=" + firstDayImage + ", firstStatus=" + firstStatus + ", firstDate=" + firstDate
				+ ", firstFahrenheit=" + firstFahrenheit + ", firstCentigrade=" + firstCentigrade 
				
				+ ", secondDayImage=" + secondDayImage + ", secondStatus=" + secondStatus + ", secondDate=" + secondDate
				+ ", secondFahrenheit=" + secondFahrenheit + ", secondCentigrade=" + secondCentigrade 
				
				+ ", thirdDayImage=" + thirdDayImage + ", thirdStatus=" + thirdStatus + ", thirdDate=" + thirdDate
				+ ", thirdFahrenheit=" + thirdFahrenheit + ", thirdCentigrade" + thirdCentigrade + "]";
	}
	
}
