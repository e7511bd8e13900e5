/*
 * Holds the query node of a Yahoo weather reply: count, creation stamp, language and the nested
 * results. Everything is set through setters with no checks.
 */
package com.cysafen.module.bean;

/** 雅虎天气查询结果（query 节点） */
public class WeatherFromYahooQuery {
	/**
	 * Number of channels found, sent as text ("1"); WeatherFromYahooModule parses it.
	 */
	private String count;
	private String created;
	private String lang;
	/**
	 * Holds the results node; it stays null until setResults is called.
	 */
	private WeatherFromYahooResults results;

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public WeatherFromYahooResults getResults() {
		return results;
	}

	public void setResults(WeatherFromYahooResults results) {
		this.results = results;
	}

}
