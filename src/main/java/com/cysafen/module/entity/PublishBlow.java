/*
 * Holds one drawn or pending draw row. It has display strings for the product and the result, plus
 * an int state and a countdown in seconds. state follows the codes in the class note, and
 * dawnedSecond matters only for the countdown cases.
 */
package com.cysafen.module.entity;

/**
 * 已揭晓/待揭晓的夺宝列表项.
 * state: 1 已开奖, 2 等待开奖 (倒计时), 3 SALE 但倒计时为负, 4 超时; 0 为未设置.
 */
public class PublishBlow {

	private String url; // 商品图片地址
	private String title; // 标题 (含期号)
	private String total; // 总需人次
	private String saleId; // 期号id
	private String productId; // 商品id
	private String luckyNo; // 幸运号码
	private String winner; // 中奖者
	private String winTime; // 揭晓时间
	/**
	 * This is an int, so it defaults to 0 when never set, which the class note reads as unset.
	 */
	private int state; // 状态
	/**
	 * Seconds until the draw. The class note ties a negative value to state 3, and the value
	 * defaults to 0 when never set.
	 */
	private int dawnedSecond; // 开奖剩余秒数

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

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getSaleId() {
		return saleId;
	}

	public void setSaleId(String saleId) {
		this.saleId = saleId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getLuckyNo() {
		return luckyNo;
	}

	public void setLuckyNo(String luckyNo) {
		this.luckyNo = luckyNo;
	}

	public String getWinner() {
		return winner;
	}

	public void setWinner(String winner) {
		this.winner = winner;
	}

	public String getWinTime() {
		return winTime;
	}

	public void setWinTime(String winTime) {
		this.winTime = winTime;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getDawnedSecond() {
		return dawnedSecond;
	}

	public void setDawnedSecond(int dawnedSecond) {
		this.dawnedSecond = dawnedSecond;
	}

}
