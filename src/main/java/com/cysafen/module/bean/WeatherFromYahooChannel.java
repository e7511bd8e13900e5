/*
 * Holds a channel's title, location, wind, atmosphere and item, each with a getter and setter; the
 * first three parts are nested static classes. Any part stays null unless set. Read the title
 * first, since that is where a failed city lookup shows.
 */
package com.cysafen.module.bean;

/** 雅虎天气频道：城市、风、大气与天气条目 */
public class WeatherFromYahooChannel {
	/**
	 * Contains "error" when the city was not found.
	 */
	private String title;
	/**
	 * Nested parts default to null, so check each one before reading its fields.
	 */
	private Location location;
	private Wind wind;
	private Atmosphere atmosphere;
	private WeatherFromYahooItem item;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public Wind getWind() {
		return wind;
	}

	public void setWind(Wind wind) {
		this.wind = wind;
	}

	public Atmosphere getAtmosphere() {
		return atmosphere;
	}

	public void setAtmosphere(Atmosphere atmosphere) {
		this.atmosphere = atmosphere;
	}

	public WeatherFromYahooItem getItem() {
		return item;
	}

	public void setItem(WeatherFromYahooItem item) {
		this.item = item;
	}

	/** 城市与国家 */
	public static class Location {
		/**
		 * region is kept alongside city and country, all as text.
		 */
		private String city;
		private String country;
		private String region;

		public String getCity() {
			return city;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public String getCountry() {
			return country;
		}

		public void setCountry(String country) {
			this.country = country;
		}

		public String getRegion() {
			return region;
		}

		public void setRegion(String region) {
			this.region = region;
		}
	}

	/** 风速（英里/小时，文本） */
	public static class Wind {
		/**
		 * chill, direction and speed are text; parse them before doing arithmetic.
		 */
		private String chill;
		private String direction;
		private String speed;

		public String getChill() {
			return chill;
		}

		public void setChill(String chill) {
			this.chill = chill;
		}

		public String getDirection() {
			return direction;
		}

		public void setDirection(String direction) {
			this.direction = direction;
		}

		public String getSpeed() {
			return speed;
		}

		public void setSpeed(String speed) {
			this.speed = speed;
		}
	}

	/** 大气：能见度（英里，文本） */
	public static class Atmosphere {
		/**
		 * humidity and pressure are text, like visibility; their units are not fixed here.
		 */
		private String humidity;
		private String pressure;
		private String visibility;

		public String getHumidity() {
			return humidity;
		}

		public void setHumidity(String humidity) {
			this.humidity = humidity;
		}

		public String getPressure() {
			return pressure;
		}

		public void setPressure(String pressure) {
			this.pressure = pressure;
		}

		public String getVisibility() {
			return visibility;
		}

		public void setVisibility(String visibility) {
			this.visibility = visibility;
		}
	}
}
