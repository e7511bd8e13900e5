/*
 * Serializable record of one sale round, with counts and times held as strings. The product it
 * refers to is embedded as a full Product object.
 */
package com.cysafen.module.bean;

import java.io.Serializable;

public class Sale implements Serializable {
	public String id;
	public String winTime;
	public String winUserName;// 中奖者用户名
	public String joinCount;
	public String luckyNum;// 中奖号码
	public String minimal;
	public String saleCount;
	public String stats;//状态
	public String total;
	public String productId;
	public String addtime;//开售时间
	/**
	 * A full copy of the product as received, which may duplicate the productId field.
	 */
	public Product product;
	public String issue;
}
