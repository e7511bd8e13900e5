package com.cysafen.module.bean;

/** 天气情况 */
public class FlightDynamicFromFSWeatherConditions {
}
