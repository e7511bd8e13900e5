/*
 * Public, mutable holder for a mall order: times, amounts, buyer, contact, status, the linked Sale
 * and UserCoupon, and a pay-timeout flag. All amounts are strings, so nothing is computed here.
 */
package com.cysafen.module.entity;

import com.cysafen.module.bean.Sale;
import com.cysafen.module.bean.UserCoupon;

/**
 * 功能描述：商城的订单详情
 */
public class MallOrderDetail {

	public String addtime;

	public String amount;

	public String buyuser;

	public String depDate;

	public String id;

	public String operatorName;

	public String orderId;

	public String paied;

	public String phone;

	public String receiptorInfo;

	public String remark;

	public String returnDate;

	public String status;

	public String totalpay;
	
	public Sale sale;
	
	public UserCoupon userCoupon;

	public boolean payTimeOutFlag;

	/**
	 * Leaves out returnDate, paied and userCoupon; sale is printed through its own toString.
	 */
	@Override
	public String toString() {
		return "MallOrderDetail [addtime=" + addtime + ", amount=" + amount + ", buyuser=" + buyuser + ", depDate="
				+ depDate + ", id=" + id + ", operatorName=" + operatorName + ", orderId=" + orderId + ", phone="
				+ phone + ", receiptorInfo=" + receiptorInfo + ", remark=" + remark + ", status=" + status
				+ ", totalpay=" + totalpay + ", payTimeOutFlag=" + payTimeOutFlag + ", sale=" + sale + "]";
	}
}
