/*
 * Shared response envelope of code, message and success strings; isSuccess is true only for the
 * exact lowercase "true" and needs success to be set.
 */
package com.cysafen.module;

public class BaseModule {

	private String code;
	private String message;
	private String success;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public boolean isSuccess() {
		return success.equals("true") ? true : false;
	}

	@Override
	public String toString() {
		return "BaseModule [code=" + code + ", message=" + message + ", success="
				+ success + "]";
	}

}
