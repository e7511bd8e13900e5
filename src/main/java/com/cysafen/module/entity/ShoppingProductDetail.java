/*
 * Holds a product's number, title, airline, dates, remaining count and image URL as private
 * strings; the class declares no methods.
 */
package com.cysafen.module.entity;

public class ShoppingProductDetail {
	/**
	 * 产品编号
	 */
	private String productNumber;
	/**
	 * 产品名称
	 */
	private String title;
	/**
	 * 产品航空公司
	 */
	private String airline;
	/**
	 * 产品起飞日期
	 */
	private String departureDate;
	/**
	 * 产品利用时间
	 */
	private String useDate;
	/**
	 * 产品剩余票张数
	 */
	private String surplus;
	/**
	 * 产品过期时间
	 */
	private String disabledDate;
	/**
	 * 产品图片
	 */
	private String imgUrl;

}
