/*
 * Holds the report text, its report and observation times and the station code as strings with
 * getters and setters.
 */
package com.cysafen.module.bean;

/**
 * Terminal aerodrome forecast as raw text; read only by Gson.
 */
public class FlightDynamicFromFSTaf {
	/**
	 * Raw report, not split into parts here.
	 */
	private String report;
	/**
	 * Times are text; nothing here parses them.
	 */
	private String reportTime;
	private String observationTime;
	private String weatherStationIcao;
	public String getReport() {
		return report;
	}
	public void setReport(String report) {
		this.report = report;
	}
	public String getReportTime() {
		return reportTime;
	}
	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}
	public String getObservationTime() {
		return observationTime;
	}
	public void setObservationTime(String observationTime) {
		this.observationTime = observationTime;
	}
	public String getWeatherStationIcao() {
		return weatherStationIcao;
	}
	public void setWeatherStationIcao(String weatherStationIcao) {
		this.weatherStationIcao = weatherStationIcao;
	}
}
