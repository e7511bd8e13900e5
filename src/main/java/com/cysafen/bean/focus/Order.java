/*
 * Carries the fields of one order as strings, with getters and setters and no logic. Unlike Buyer,
 * the member and the sale are stored here as plain Strings rather than nested objects.
 */
package com.cysafen.bean.focus;

public class Order {
	/**
	 * Declared first but otherwise a plain string like the rest; nothing in this class parses or
	 * splits it.
	 */
	private String luckyNumbers;
	private String addtime;
	private String amount;
    private String buyerIP;
    private String  buyuser;
    private String  id;
    private String  joinStats;
    private String  orderId;
    private String  sale;
    private String saleId;
	private String totalpay;
	/**
	 * A String here, while Buyer types the same-named field as a member object, so the two classes
	 * cannot hand this value to each other directly.
	 */
	private String ucMember;
	public String getLuckyNumbers() {
		return luckyNumbers;
	}
	public void setLuckyNumbers(String luckyNumbers) {
		this.luckyNumbers = luckyNumbers;
	}
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getBuyerIP() {
		return buyerIP;
	}
	public void setBuyerIP(String buyerIP) {
		this.buyerIP = buyerIP;
	}
	public String getBuyuser() {
		return buyuser;
	}
	public void setBuyuser(String buyuser) {
		this.buyuser = buyuser;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getJoinStats() {
		return joinStats;
	}
	public void setJoinStats(String joinStats) {
		this.joinStats = joinStats;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public String getSale() {
		return sale;
	}
	public void setSale(String sale) {
		this.sale = sale;
	}
	public String getSaleId() {
		return saleId;
	}
	public void setSaleId(String saleId) {
		this.saleId = saleId;
	}
	public String getTotalpay() {
		return totalpay;
	}
	public void setTotalpay(String totalpay) {
		this.totalpay = totalpay;
	}
	/**
	 * No toString override exists, so printing an Order shows only the class name and hash code
	 * from Object.
	 */
	public String getUcMember() {
		return ucMember;
	}
	public void setUcMember(String ucMember) {
		this.ucMember = ucMember;
	}
	
}
