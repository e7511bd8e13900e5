/*
 * Payment parameters received as strings. All fields are public and unchecked.
 */
package com.cysafen.module.bean;

public class WXPayData {
	public String status;
	public String msg;
	public String appid;
	public String packageValue;
	public String sign;
	public String noncestr;
	public String prepayid;
	public String partnerid;
	public String timestamp;
}
