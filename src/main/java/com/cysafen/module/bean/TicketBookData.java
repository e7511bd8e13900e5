/*
 * Pairs an order number with its Routing for a booking.
 */
package com.cysafen.module.bean;

/**
 * @describe 机票预定数据
 */
public class TicketBookData {
	public String po;
	public Routing routing;
}
