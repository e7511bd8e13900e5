/*
 * Public-field order record for a mall purchase. The linked Sale carries its own product details.
 */
package com.cysafen.module.bean;

public class MallData {
	public String totalpay;//最终支付金额
	public String orderId;//订单id
	public String buyuser;
	public String addtime;
	public String remark;
	public String depDate;
	public String operatorName;
	public String status;
	public String receiptorInfo;
	public String phone;
	public String amount;
	public String id;
	public String saleId;
	/**
	 * The nested sale may be null if the source data omits it.
	 */
	public Sale sale;
	public boolean payTimeOutFlag;//原来的订单已经超过支付时间
}
