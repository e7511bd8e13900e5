/*
 * Holds one search result as four public String fields with matching getters and setters. Code may
 * read or write a field directly or through its accessor, with the same effect.
 */
package com.cysafen.module.entity;

/**
 * 搜索结果里的一期夺宝 (BlowSaleSearchModule 转换而来): id, 商品图片、标题和详情地址.
 * 字段是公开的, BlowSearchAdapter 直接读取 title.
 */
public class BlowSale {

	public String id; // 期号id
	public String img; // 商品图片地址
	public String title; // 商品标题
	public String detailUrl; // 详情页地址

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}
}
