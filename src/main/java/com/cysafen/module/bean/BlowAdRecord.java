/*
 * Plain holder for one carousel entry with getters and setters only; which of url, product or
 * feature applies depends on type, and the fields not set stay null.
 */
package com.cysafen.module.bean;

import com.cysafen.module.entity.Special;

/**
 * ad/getByKey 返回的一条轮播记录: {img, type, url, product, feature}.
 */
public class BlowAdRecord {

	private String img; // 图片地址
	private String type; // WEBSITE, PRODUCT 或 FEATURE
	private String url; // 网页地址
	private Product product; // 商品
	private Special feature; // 专题

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public Special getFeature() {
		return feature;
	}

	public void setFeature(Special feature) {
		this.feature = feature;
	}

}
