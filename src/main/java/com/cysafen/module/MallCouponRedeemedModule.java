package com.cysafen.module;

/**
 * 已兑换优惠券
 *
 */
public class MallCouponRedeemedModule extends BaseModule {
}
