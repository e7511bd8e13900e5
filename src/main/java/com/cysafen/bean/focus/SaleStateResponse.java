package com.cysafen.bean.focus;

import java.io.Serializable;

/**
 * Reply envelope of a sale state request ({success, code, message, data}) whose data is one
 * {@link Sale}; Serializable so the whole reply can travel in an Intent (ShareBlow reads it from
 * the "blowshare" extra).
 */
public class SaleStateResponse implements Serializable {

	private String success;
	private String code;
	private String message;
	private Sale data;

	public boolean isSuccess() {
		return "true".equalsIgnoreCase(success);
	}

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Sale getData() {
		return data;
	}

	public void setData(Sale data) {
		this.data = data;
	}
}
