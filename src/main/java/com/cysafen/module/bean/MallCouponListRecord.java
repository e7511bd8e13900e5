/*
 * Holds a record's fields as public strings plus a Coupon, read directly or through getters.
 */
package com.cysafen.module.bean;

/**
 * 用户持有的一张优惠券：记录 id、是否已使用（"true"/"false"）和优惠券本身。
 */
public class MallCouponListRecord {
	public String id;
	/**
	 * Compare with "true" as text.
	 */
	public String used;
	public Coupon coupon;

	public String getId() {
		return id;
	}

	public String getUsed() {
		return used;
	}

	public Coupon getCoupon() {
		return coupon;
	}
}
