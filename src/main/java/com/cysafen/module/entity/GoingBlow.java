/*
 * Holds one running draw row as nine Strings that are ready for display. Because total, left and
 * sale are formatted text, any arithmetic on them needs parsing first. saleId and productId keep
 * two ids apart: one names the period, the other the product behind it.
 */
package com.cysafen.module.entity;

/**
 * 进行中的夺宝列表项, 由 BlowListModule.getGoingList 等从服务器记录转换而来.
 * 所有数值都已格式化为显示用的文字.
 */
public class GoingBlow {

	private String url; // 商品图片地址
	private String title; // 标题 (含期号)
	private String total; // 总需人次
	private String left; // 剩余人次
	private String endTime; // 结束时间文字
	private String price; // 价值文字
	private String sale; // 已售人次
	/**
	 * Identifies the period, while productId identifies the product; keep the two apart when
	 * opening a detail page.
	 */
	private String saleId; // 期号id
	private String productId; // 商品id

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

	public String getLeft() {
		return left;
	}

	public void setLeft(String left) {
		this.left = left;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSale() {
		return sale;
	}

	public void setSale(String sale) {
		this.sale = sale;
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

}
