/*
 * One order summary; here routing is a String, not a Routing object.
 */
package com.cysafen.module.bean;

/*
 * 我的机票订单列表返回值的每条值
 */
public class TicketOrderInfoData {
	public String addtime;
	public String ordercontent; //具体的订单信息
	public boolean payTimeOutFlag;
	public int paystatus;
	public String po;
	/**
	 * Any parsing of this text into a Routing has to happen outside this class.
	 */
	public String routing;
	public String totalPayCny;

}
