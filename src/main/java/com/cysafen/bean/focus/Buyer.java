/*
 * Holds one purchase entry as plain string fields plus a linked member object, with getters and
 * setters and no logic of its own. Every value, including amounts and totals, is kept as a String,
 * so callers parse numbers themselves.
 */
package com.cysafen.bean.focus;

import com.cysafen.module.bean.UcMember;

public class Buyer {

	private String addtime;
	private String amount;
	private String buyerIP;
	private String buyuser;
	private String id;
	private String joinStats;
	private String orderId;
	private String saleId;
	private String totalpay;
	/**
	 * The only non-string field; it holds a full member object rather than an id.
	 */
	private UcMember ucMember;
	public UcMember getUcMember() {
		return ucMember;
	}
	public void setUcMember(UcMember ucMember) {
		this.ucMember = ucMember;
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
	 * Joins the nine string fields in declaration order and leaves out ucMember, so the member's
	 * own toString is never called from here.
	 */
	@Override
	public String toString() {
		return "Buyer [addtime=" + addtime + ", amount=" + amount
				+ ", buyerIP=" + buyerIP + ", buyuser=" + buyuser + ", id="
				+ id + ", joinStats=" + joinStats + ", orderId=" + orderId
				+ ", saleId=" + saleId + ", totalpay=" + totalpay + "]";
	}
	
	
}
