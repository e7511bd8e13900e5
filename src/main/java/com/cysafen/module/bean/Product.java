/*
 * Serializable product record with mostly public String fields, including prices and stock counts
 * held as text. Only title and summary have getters, and those getters just return their fields.
 * Everything else is read directly, so numeric fields must be parsed by the caller.
 */
package com.cysafen.module.bean;

import java.io.Serializable;

public class Product implements Serializable {
	public String issue;//期数
	public String id;
	
	public String title;
	public String summary;
	public String detailUrl;//详情
	public String img;
	/**
	 * The minimal field is a String like every other count here; nothing checks it against reserve
	 * or sales.
	 */
	public String minimal;
	public String sales;
	public String reserve;//剩余
	public String price;
	public String classify;//分类
	public String stats;//状态
	public String outlineId;
	public String availableCoupon;
	public String category;//折扣类型
	public String mallPrice;//商城价格
	public String mallReserve;//商城剩余数量
	public String currentIssue;//当前期数
	public String depStart;
	public String depEnd;
	public String returnStart;
	public String returnEnd;
	public String lastdate;
	public String invalidTime;//失效时间
	public String onlineTime;//上架时间
	public String totalReserve;//总数量
	public String priority;//优先级 
	public String platform;//类型平台

	/**
	 * Returns the field unchanged, which may be null if the title was never set.
	 */
	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}
}
