/*
 * Holds one page of coupon records and the total as text.
 */
package com.cysafen.module.bean;

import java.util.ArrayList;

/**
 * 优惠券分页数据
 */
public class MallCouponListData {
	/**
	 * May be null when the response has no records.
	 */
	public ArrayList<MallCouponListRecord> records;
	/**
	 * total is text; parse it before counting pages.
	 */
	public String total;

	public String getTotal() {
		return total;
	}
}
