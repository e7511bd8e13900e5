/*
 * Holds one category pair: the label is what is shown, and the value is what is sent when
 * filtering by that category.
 */
package com.cysafen.module.entity;

/**
 * 夺宝分类, product/getCategorys 返回的 {label, value}.
 */
public class BlowSort {

	private String label; // 显示名
	private String value; // 分类值, 作为 category 参数

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
