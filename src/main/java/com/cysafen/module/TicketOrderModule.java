/*
 * Unlike its siblings, this class does not extend BaseModule and keeps its own status, msg, page
 * info and order list with accessors. getOrderList turns each Order into a TicketOrder built from
 * the first trip of its routing, and convertState maps the numeric postatus to a label.
 */
package com.cysafen.module;

import com.cysafen.module.bean.Order;
import com.cysafen.module.bean.Pageinfo;
import com.cysafen.module.bean.Trip;
import com.cysafen.module.entity.TicketOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * 机票订单
 *
 */
public class TicketOrderModule {
	private int status;
	private String msg;
	private Pageinfo pageInfo;
	private List<Order> order;

    public ArrayList<TicketOrder> getOrderList() {
    	ArrayList<TicketOrder> ticketOrder=new ArrayList<TicketOrder>();
    	// A null order list yields an empty result.
    	if(order != null){
    		for (Order order : this.order) {
    			TicketOrder item =new TicketOrder();
    			Trip trip = order.array_routing.trips.get(0);
				// The route runs from the first segment's departure city to the last segment's
				// arrival city, so a two-segment trip A to B, then B to C, shows "A-C".
				item.setFromTo(trip.segments.get(0).departureCity + "-" + trip.segments.get(trip.segments.size() -1).arrivalCity);
				item.setStatus(convertState(Integer.parseInt(order.postatus)));
				// Airline name, main airline code and flight number are joined with no separator.
				item.setFlight(trip.segments.get(0).airlineName + order.array_routing.mainAirlineCode + trip.segments.get(0).flightNumber);
				item.setTime(trip.segments.get(0).departureTime);
				item.setPo(order.po);
				ticketOrder.add(item);
			}
    	}
    	
    	return ticketOrder;	
	}

    /**
     * States 0 and 1 share the pay-now label, and any code not listed returns the empty string.
     */
    private String convertState(int state){
    	String result="";
    	switch(state){
    	case 6:
    		result = "已取消";
    		break;
    	case 0:
    		result = "立即付款";
    		break;
    	case 1:
    		result = "立即付款";
    		break;
    	case 4:
    		result = "出票中";
    		break;
    	case 2:
    		result = "已出票";
    		break;
    	case 13:
    		result = "已改期";
    		break;
    	}
    	return result;
    }

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Pageinfo getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(Pageinfo pageInfo) {
		this.pageInfo = pageInfo;
	}

	public List<Order> getOrder() {
		return order;
	}

	public void setOrder(List<Order> order) {
		this.order = order;
	}
}
