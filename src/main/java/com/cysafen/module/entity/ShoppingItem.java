/*
 * Holds one shop list item as six Strings, with plain accessors and a toString for logging.
 */
package com.cysafen.module.entity;

/**
 * 商城列表里的一件商品：在售 id、图片、商城价、剩余数量、使用时间和标题，都是服务器给的字符串。
 */
public class ShoppingItem {
	private String id;
	private String imgUrl;
	private String price;
	/**
	 * Remaining quantity as text; parse it before comparing it with zero.
	 */
	private String surplus;
	private String time;
	private String title;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSurplus() {
		return surplus;
	}

	public void setSurplus(String surplus) {
		this.surplus = surplus;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Joins all six fields in declaration order. A null field prints as "null", for example
	 * "ShoppingItem [id=7, imgUrl=null, ...".
	 */
	@Override
	public String toString() {
		return "ShoppingItem [id=" + id + ", imgUrl=" + imgUrl + ", price=" + price + ", surplus=" + surplus
				+ ", time=" + time + ", title=" + title + "]";
	}
}
