/*
 * Holds one sale listing: its product, issue, counts, state and winner fields, all as Strings
 * except the nested product. Because the class is Serializable, a whole Sale can be written with
 * Java serialization, for instance into an Android Intent or Bundle extra.
 */
package com.cysafen.bean.focus;

import com.cysafen.module.bean.Product;

import java.io.Serializable;

/**
 * Java serialization also writes product, so a non-null Product that is not itself Serializable
 * makes writing a Sale throw NotSerializableException.
 */
public class Sale implements Serializable{
	private String addtime;
	/**
	 * productId and product are independent fields; setting one does not update the other.
	 */
	private Product product;
	private String id;
	private String issue;
	private String minimal;
	private String productId;
	/**
	 * Counts such as saleCount, total and joinCount are Strings, so ordering them needs parsing
	 * first: as text "10" sorts before "9".
	 */
	private String saleCount;
	private String stats;
	private String total;
	private String luckyNum;
	private String joinCount;
	private String winTime;
	private String winUserName;
	
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public Product getProduct() {
		return product;
	}
	public void setProduct(Product product) {
		this.product = product;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getIssue() {
		return issue;
	}
	public void setIssue(String issue) {
		this.issue = issue;
	}
	public String getMinimal() {
		return minimal;
	}
	public void setMinimal(String minimal) {
		this.minimal = minimal;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getSaleCount() {
		return saleCount;
	}
	public void setSaleCount(String saleCount) {
		this.saleCount = saleCount;
	}
	public String getStats() {
		return stats;
	}
	public void setStats(String stats) {
		this.stats = stats;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getLuckyNum() {
		return luckyNum;
	}
	public void setLuckyNum(String luckyNum) {
		this.luckyNum = luckyNum;
	}
	public String getJoinCount() {
		return joinCount;
	}
	public void setJoinCount(String joinCount) {
		this.joinCount = joinCount;
	}
	public String getWinTime() {
		return winTime;
	}
	public void setWinTime(String winTime) {
		this.winTime = winTime;
	}
	public String getWinUserName() {
		return winUserName;
	}
	public void setWinUserName(String winUserName) {
		this.winUserName = winUserName;
	}
	/**
	 * Lists all thirteen fields, calling the product's toString for the nested product.
	 */
	@Override
	public String toString() {
		return "Sale [addtime=" + addtime + ", product=" + product + ", id="
				+ id + ", issue=" + issue + ", minimal=" + minimal
				+ ", productId=" + productId + ", saleCount=" + saleCount
				+ ", stats=" + stats + ", total=" + total + ", luckyNum="
				+ luckyNum + ", joinCount=" + joinCount + ", winTime="
				+ winTime + ", winUserName=" + winUserName + "]";
	}
	
}
