package com.cysafen.module.bean;

import com.google.gson.annotations.SerializedName;

/**
 * @describe 退改规则
 */
public class Rule {
	/** 退票相关规则*/
	public String cancellation;
	/** 变更相关规则*/
	public String change;
	/** 收费行李*/
	@SerializedName("package")
	public String baggage;
	/**其他*/
	public String other;
}
