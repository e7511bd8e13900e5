/*
 * Holds one popular route: departure and destination codes, names and English names, a date, a
 * price and a type, all private strings behind plain accessors. Price and date stay as text, so no
 * parsing or validation happens here.
 */
package com.cysafen.module.entity;

public class TicketPopularRoutes {
	// {"depa":"SHA","depaName":"上海","depaNameEn":"SHANGHAI","dest":"BJS",
	// "destName":"北京","destNameEn":"BEIJING","depaDate":"2015-10-15","price":
	// "650","type":"0"},

	private String depa;
	private String depaName;
	private String depaNameEn;
	private String dest;
	private String destName;
	private String destNameEn;
	private String price;
	private String type;

	private String depaDate;

	public String getDepaDate() {
		return depaDate;
	}

	public void setDepaDate(String depaDate) {
		this.depaDate = depaDate;
	}

	public String getDestNameEn() {
		return destNameEn;
	}

	public void setDestNameEn(String destNameEn) {
		this.destNameEn = destNameEn;
	}

	public String getDepaNameEn() {
		return depaNameEn;
	}

	public void setDepaNameEn(String depaNameEn) {
		this.depaNameEn = depaNameEn;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Alias for getDepaDate: both read depaDate, so either name returns the same value.
	 */
	public String getDate() {
		return depaDate;
	}

	public String getDepa() {
		return depa;
	}

	public void setDepa(String depa) {
		this.depa = depa;
	}

	/**
	 * Alias for setDepaDate: both write depaDate, so the last call to either one wins.
	 */
	public void setDate(String depaDate) {
		this.depaDate = depaDate;
	}

	public String getDepaName() {
		return depaName;
	}

	public void setDepaName(String depaName) {
		this.depaName = depaName;
	}

	public String getDest() {
		return dest;
	}

	public void setDest(String dest) {
		this.dest = dest;
	}

	public String getDestName() {
		return destName;
	}

	public void setDestName(String destName) {
		this.destName = destName;
	}

	/**
	 * Returns the price text unchanged; a caller comparing prices has to parse it, because a
	 * string comparison orders 1000 before 650.
	 */
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
