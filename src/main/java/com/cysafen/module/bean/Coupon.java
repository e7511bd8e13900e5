/*
 * Holds a coupon's values as public strings, read directly or through getters; it has no setters.
 */
package com.cysafen.module.bean;

/**
 * 优惠券实体。所有字段都是字符串：面值、最后使用日期、是否已过期（"true"/"false"）。
 */
public class Coupon {
	public String value; // 面值
	public String lastDate; // 最后使用日期
	public String expire; // 是否已过期

	public String getValue() {
		return value;
	}

	public String getLastDate() {
		return lastDate;
	}

	/**
	 * Compare with "true" as text; the value is not parsed here.
	 */
	public String getExpire() {
		return expire;
	}
}
