/*
 * Builds TicketOrder rows from the records in data. Each record's routing field is a JSON string
 * that Gson parses into a Routing, which supplies the flight and route text. The order number and
 * add time are copied, and a localized payment status is derived from the record.
 */
package com.cysafen.module;

import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.bean.Routing;
import com.cysafen.module.bean.TicketMyOrderData;
import com.cysafen.module.bean.TicketOrderInfoData;
import com.cysafen.module.entity.TicketOrder;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 我的机票订单
 * 
 * @ClassName TicketMyOrderModule
 * 
 */
public class TicketMyOrderModule extends BaseModule {

	public TicketMyOrderData data;

	public ArrayList<TicketOrder> getTicketOrder() {
		ArrayList<TicketOrderInfoData> ticketOrderInfoData = data.records;
		ArrayList<TicketOrder> ticketOrders = new ArrayList<TicketOrder>();
		for (TicketOrderInfoData item : ticketOrderInfoData) {
			TicketOrder ticketOrder = new TicketOrder();
			// A new Gson instance is made for each record, and item.routing must hold JSON that
			// maps onto Routing.
			Gson gson = new Gson();
			Routing tmpRouting = gson.fromJson(item.routing, Routing.class);
			ticketOrder.setFlight(tmpRouting.getAirLineCode() + " "
					+ tmpRouting.getAirlineName());
			ticketOrder.setFromTo(tmpRouting.getDepAirportName() + "-"
					+ tmpRouting.getArrAirportName());
			ticketOrder.setPo(item.po);
			ticketOrder.setTime(item.addtime);
			// paystatus 2 maps to the paid string, and 0 maps to expired or unpaid depending on
			// payTimeOutFlag. Any other value leaves the status unset.
			if (item.paystatus == 2) {
				ticketOrder
						.setStatus(FqqApplication.getInstance()
								.getString(R.string.setting_paid));
			} else if (item.paystatus == 0 &&item.payTimeOutFlag) {
				ticketOrder
						.setStatus(FqqApplication.getInstance().getString(
								R.string.setting_expired));
			} else if (item.paystatus == 0 &&!item.payTimeOutFlag) {
				ticketOrder
						.setStatus(FqqApplication.getInstance().getString(
								R.string.setting_unpaid));
			}
			ticketOrders.add(ticketOrder);
		}

		return ticketOrders;
	}
}
