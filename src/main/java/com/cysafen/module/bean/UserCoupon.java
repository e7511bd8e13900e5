/*
 * Wraps a single Coupon; the field is null until set.
 */
package com.cysafen.module.bean;

/*
 * 用户的优惠券
 */
public class UserCoupon {

	public Coupon coupon; // 优惠券实体

}
