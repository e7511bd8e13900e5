/*
 * Interprets the gift-claim status code: "0" makes getPresentSuccess true, "4" makes canGetPresent
 * true, and msg carries the failure text.
 */
package com.cysafen.module;

import com.cysafen.module.bean.BlowGetPresentData;

public class BlowGetPresent extends BaseModule {
	private BlowGetPresentData data;

	public boolean getPresentSuccess() {
		return data.status.equals("0") ? true : false;
	}

	public String getFailMsg() {
		return data.msg;
	}

	public boolean canGetPresent() {
		return data.status.equals("4") ? true : false;
	}

}
