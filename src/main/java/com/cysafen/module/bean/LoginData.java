/*
 * Public-field holder for a logged-in user's profile, read and written directly.
 */
package com.cysafen.module.bean;

public class LoginData {
	
	public String username;
	public String mobile;
	public String uid;
	public String nickName;
	public String email;
	public boolean mobilecheck;
	public String avatar;
	
}
