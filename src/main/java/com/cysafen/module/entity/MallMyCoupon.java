/*
 * Holds one mall coupon's id, name, expiry, face value, usage instructions and status, all as
 * private strings behind plain getters and setters. Nothing is parsed or validated, so an expiry
 * or value stays exactly the text supplied and may be null.
 */
package com.cysafen.module.entity;

public class MallMyCoupon {
	/**
	 * 商城的优惠券id
	 */
	private String myCouponId;
	/**
	 * 商城的优惠券名称
	 */
	private String myCouponName;
	/**
	 * 商城的优惠券过期时间
	 */
	private String myCouponDate;
	
	/**
	 * 商城的优惠券面值
	 */
	private String myCouponValue;
	
	/**
	 * 商城的优惠券使用说明
	 */
	private String myCouponInstruction;
	/**
	 * 商城的优惠券状态
	 */
	private String myCouponStatus;

	public String getMyCouponId() {
		return myCouponId;
	}

	public void setMyCouponId(String myCouponId) {
		this.myCouponId = myCouponId;
	}

	public String getMyCouponName() {
		return myCouponName;
	}

	public void setMyCouponName(String myCouponName) {
		this.myCouponName = myCouponName;
	}

	public String getMyCouponDate() {
		return myCouponDate;
	}

	public void setMyCouponDate(String myCouponDate) {
		this.myCouponDate = myCouponDate;
	}

	public String getMyCouponValue() {
		return myCouponValue;
	}

	/**
	 * Stores the face value as text; any arithmetic on it needs parsing by the caller.
	 */
	public void setMyCouponValue(String myCouponValue) {
		this.myCouponValue = myCouponValue;
	}

	public String getMyCouponInstruction() {
		return myCouponInstruction;
	}

	public void setMyCouponInstruction(String myCouponInstruction) {
		this.myCouponInstruction = myCouponInstruction;
	}

	public String getMyCouponStatus() {
		return myCouponStatus;
	}

	public void setMyCouponStatus(String myCouponStatus) {
		this.myCouponStatus = myCouponStatus;
	}

	/**
	 * Prints all six fields in declaration order; a null field is printed as the text null.
	 */
	@Override
	public String toString() {
		return "MallMyCoupon [myCouponId=" + myCouponId + ", myCouponName=" + myCouponName + ", myCouponDate="
				+ myCouponDate + ", myCouponValue=" + myCouponValue + ", myCouponInstruction=" + myCouponInstruction
				+ ", myCouponStatus=" + myCouponStatus + "]";
	}

}
