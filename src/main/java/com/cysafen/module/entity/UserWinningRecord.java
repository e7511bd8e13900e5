/*
 * Holds one user's win for a sale item: sale id, link, title, release and win times, lucky code,
 * purchase count, and flags for acceptance and claim validity. All state is private behind plain
 * getters and setters with no checks, and the count and times are strings.
 */
package com.cysafen.module.entity;

public class UserWinningRecord {

	/**
	 * 中奖记录的saleId
	 */
	private String saleId;

	/**
	 * 中奖记录的url
	 */
	private String url;
	/**
	 * 中奖商品的标题
	 */
	private String title;
	/**
	 * 中奖商品的发售时间
	 */
	private String releaseTime;
	/**
	 * 中奖的用户是否已经接受该奖品
	 */
	private boolean isAccpet;
	/**
	 * 中奖的用户中奖的幸运码
	 */
	private String luckyNo;
	/**
	 * 中奖时间
	 */
	private String winTime;
	/**
	 * 该用户该商品购买的次数
	 */
	private String buyNumber;

	/**
	 * 该用户该商品领奖是否有效
	 */
	private boolean isValid;

	public String getSaleId() {
		return saleId;
	}

	public void setSaleId(String saleId) {
		this.saleId = saleId;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getReleaseTime() {
		return releaseTime;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	/**
	 * Because the field keeps its is prefix, the accessor pair is named isAccpet() and
	 * setAccpet(boolean), so accpet is the property name seen by name-based bean tools.
	 */
	public boolean isAccpet() {
		return isAccpet;
	}

	public void setAccpet(boolean isAccpet) {
		this.isAccpet = isAccpet;
	}

	public String getLuckyNo() {
		return luckyNo;
	}

	public void setLuckyNo(String luckyNo) {
		this.luckyNo = luckyNo;
	}

	public String getWinTime() {
		return winTime;
	}

	public void setWinTime(String winTime) {
		this.winTime = winTime;
	}

	/**
	 * Returns the count as text; it is not parsed, so a null or non-numeric value passes through
	 * unchanged.
	 */
	public String getBuyNumber() {
		return buyNumber;
	}

	public void setBuyNumber(String buyNumber) {
		this.buyNumber = buyNumber;
	}

	/**
	 * Paired with setValid, this names the property valid, while the field itself is isValid; the
	 * default is false.
	 */
	public boolean isValid() {
		return isValid;
	}

	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}

}
