/*
 * Read-only accessors over the product of an on-sale item; getTitle prefixes the issue, e.g. issue
 * 5 and title X give (第5期)X, and data with its product must be present.
 */
package com.cysafen.module;

import com.cysafen.module.bean.BlowGetOnSaleDetailData;

/**
 * 获取正在飞轮的现实
 * 
 * 
 */
public class BlowGetOnSaleDetailModule extends BaseModule {

	private BlowGetOnSaleDetailData data;

	public String getImageUrl() {
		return data.product.img;
	}

	public String getTitle() {
		return "(第" + data.product.issue + "期)" + data.product.title;
	}

	public String getPrice() {
		return data.product.price;
	}

	public String getStartDate() {
		return data.product.depStart;
	}

	public String getEndDate() {
		return data.product.depEnd;
	}

}
