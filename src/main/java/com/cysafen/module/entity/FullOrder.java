/*
 * Holds one order list row as four display strings. state is already text, so no status code is
 * kept and nothing here maps one to a label.
 */
package com.cysafen.module.entity;

/**
 * 商城订单列表项 (我的订单).
 */
public class FullOrder {

	private String id; // 订单id
	private String title; // 商品标题
	private String state; // 状态文字
	private String buyTime; // 购买时间

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getBuyTime() {
		return buyTime;
	}

	public void setBuyTime(String buyTime) {
		this.buyTime = buyTime;
	}

}
