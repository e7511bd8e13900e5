/*
 * One shop list entry; saleCount and total are ints here, not strings.
 */
package com.cysafen.module.bean;

public class ShopListRecord {
	public String addtime;
	public String id;
	public Product product;//商品信息
	public String productId;
	public int saleCount;
	public String stats;
	public int total;
}
