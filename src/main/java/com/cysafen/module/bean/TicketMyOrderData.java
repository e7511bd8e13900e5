/*
 * Wraps a list of order summaries; the list is null until set.
 */
package com.cysafen.module.bean;

import java.util.ArrayList;

public class TicketMyOrderData   {
	public ArrayList<TicketOrderInfoData> records;
}
