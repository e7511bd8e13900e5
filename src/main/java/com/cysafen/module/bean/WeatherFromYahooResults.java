/*
 * Holds the channel part of a weather result, with a getter and setter.
 */
package com.cysafen.module.bean;

/** 来自雅虎的天气对象*/
public class WeatherFromYahooResults {
	private WeatherFromYahooChannel channel;

	public WeatherFromYahooChannel getChannel() {
		return channel;
	}

	public void setChannel(WeatherFromYahooChannel channel) {
		this.channel = channel;
	}
	
}
