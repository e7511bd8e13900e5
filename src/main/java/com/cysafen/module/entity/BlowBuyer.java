/*
 * Holds one participation record of a draw period as display text: buyer name, avatar, IP, number
 * of entries and time. Every field is a String, including amount, so it must be parsed before any
 * counting or summing.
 */
package com.cysafen.module.entity;

/**
 * 某一期的参与记录 (购买者).
 */
public class BlowBuyer {

	private String userName; // 显示名
	private String avatar; // 头像地址
	private String buyerIP; // 购买者IP
	private String amount; // 参与人次
	private String addtime; // 参与时间

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getBuyerIP() {
		return buyerIP;
	}

	public void setBuyerIP(String buyerIP) {
		this.buyerIP = buyerIP;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

}
