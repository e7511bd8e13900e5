/*
 * Public-field user account record. Several numeric values are ints, while mobilecheck is a
 * String, unlike the boolean emailcheck.
 */
package com.cysafen.module.bean;

/**
 * @description Uc登录数据
 */
public class UcMember {
	public int uid;
	public String username;
	public String email;
	public String myid;
	public String myidkey;
	public boolean emailcheck;
	public String avatar;
	public String lastname;//姓
	public String firstname;//名
	public String midname;//中间名
	public String mobile;
	public int groupid;
	/**
	 * Held as a String here, although LoginData keeps its mobilecheck as a boolean.
	 */
	public String mobilecheck;
	public boolean service;
	/**
	 * The registration and last-login values are plain ints.
	 */
	public int regdate;//注册时间
	public int lastloginip;
	public int lastlogintime;
	public int permissions;
	public String token;
	public String secques;
	public String nickName;
}
