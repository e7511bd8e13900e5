/*
 * Holds one order detail payload in the public data field.
 */
package com.cysafen.module;

import com.cysafen.module.entity.MallOrderDetail;

/**
 * 购物车（我的订单）module
 *
 */
public class MallMyOrderModule extends BaseModule {
	
	public MallOrderDetail data;
}
