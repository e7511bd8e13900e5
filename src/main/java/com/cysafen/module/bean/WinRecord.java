/*
 * Mutable record of one win: member, lucky, user and order ids, an acceptance flag, the winner's
 * contact and identity details, and operator status, remark and time, all public with no methods.
 */
package com.cysafen.module.bean;

public class WinRecord {
	public int id;
	public UcMember ucMember;
	public int luckyId;
	public int userId;
	public int orderId;
	public String winnerDetail;
	public boolean accept;
	public String phone;
	public String firstName;
	public String lastName;

	public String idCard;

	public String nationality;

	public String birthday;

	public String validityDate;

	public String email;
	
	public String sex;
	
	public String opStatus;
	
	public String operatorName;
	
	public String remark;
	
	public String addtime;
	
	public String cardType;
}
