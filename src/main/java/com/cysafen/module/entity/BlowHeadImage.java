/*
 * Holds one banner entry as a plain bean. Which of adUrl, id or special matters depends on type,
 * and nothing here checks that the matching field is set.
 */
package com.cysafen.module.entity;

/**
 * 夺宝/商城顶部 banner 的一项.
 * type: WEBSITE 打开 adUrl, PRODUCT 打开 id 对应的商品, FEATURE 打开 special 专题.
 */
public class BlowHeadImage {

	private String url; // 图片地址
	private String adUrl; // 网页地址
	private String type; // 类型
	private String id; // 商品id
	/**
	 * Read for the FEATURE type; it may stay null for the other types.
	 */
	private Special special; // 专题

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAdUrl() {
		return adUrl;
	}

	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Special getSpecial() {
		return special;
	}

	public void setSpecial(Special special) {
		this.special = special;
	}

}
