package com.cysafen.module.bean;

/**
 * @describe 机票预定返回数据
 */
public class TicketPreBookData {
	/**
	 * maxSeats is an int here while Routing keeps its own maxSeats as a string.
	 */
	public Routing routing;
	public String customerSessionId;// 客户session ID
	public int maxSeats;// 最大可预定位子数量
	public Rule rules;//规则
}
