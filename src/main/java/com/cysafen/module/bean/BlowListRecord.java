/*
 * Holds one issue of a sale as private fields behind plain getters and setters, with no checks or
 * conversion. Counts such as minimal, joinCount and saleCount are strings, while total and
 * dawnedSecond are ints that default to 0. Code comparing the two kinds has to parse the strings
 * first, and must handle null or non-numeric text itself.
 */
package com.cysafen.module.bean;

public class BlowListRecord {
	/**
	 * An int defaulting to 0, so a record whose total was never set reads the same as one set to
	 * zero.
	 */
	private int total; // 总共可参与次数
	/**
	 * Seconds as an int; 0 is both the unset default and a real value, so a zero alone cannot tell
	 * them apart.
	 */
	private int dawnedSecond; // 已开奖剩余的时间(秒）
	private String dawnedTime; // 已开奖时间
	private String winUserName;
	private String id;//期号id
	private String issue;// 期号
	private String winTime; // 奖时间
	private String minimal;// 起买数
	private String joinCount;// 参与次数
	private String addtime;// 添加时间
	private String stats;// 奖状态
	private String luckyNum;// 幸运号码
	private String saleCount;//销售数
	/**
	 * Kept apart from the nested product: setProduct never updates this field, and setProductId
	 * never touches product.
	 */
	private String productId;
	private Product product;
	public int getDawnedSecond() {
		return dawnedSecond;
	}

	public void setDawnedSecond(int dawnedSecond) {
		this.dawnedSecond = dawnedSecond;
	}

	public String getDawnedTime() {
		return dawnedTime;
	}

	public void setDawnedTime(String dawnedTime) {
		this.dawnedTime = dawnedTime;
	}
	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}
	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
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

	public String getJoinCount() {
		return joinCount;
	}

	public void setJoinCount(String joinCount) {
		this.joinCount = joinCount;
	}

	public String getLuckyNum() {
		return luckyNum;
	}

	public void setLuckyNum(String luckyNum) {
		this.luckyNum = luckyNum;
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

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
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
}
