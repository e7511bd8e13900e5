/*
 * Public holder for a product's title, first image and detail link.
 */
package com.cysafen.module.entity;

public class BlowSaleOrderProduct {

	/**
	 * 产品名称
	 */
	public String title;
	/**
	 * 产品图片地址（首图）
	 */
	public String img;
	/**
	 * 产品详情的链接地址
	 */
	public String detailUrl;
}
