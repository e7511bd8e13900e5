/*
 * Holds one ticket order row as five display strings. fromTo and flight are already joined texts,
 * so the airport codes and the airline code are not kept apart here.
 */
package com.cysafen.module.entity;

/**
 * 机票订单列表项 (我的订单), built by TicketMyOrderModule from one order record.
 */
public class TicketOrder {

	private String po; // 订单号
	private String fromTo; // 出发机场-到达机场
	private String flight; // 航空公司代码 名称
	private String time; // 下单时间
	/**
	 * Payment status as text, not as a code.
	 */
	private String status; // 支付状态文字

	public String getPo() {
		return po;
	}

	public void setPo(String po) {
		this.po = po;
	}

	public String getFromTo() {
		return fromTo;
	}

	public void setFromTo(String fromTo) {
		this.fromTo = fromTo;
	}

	public String getFlight() {
		return flight;
	}

	public void setFlight(String flight) {
		this.flight = flight;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
