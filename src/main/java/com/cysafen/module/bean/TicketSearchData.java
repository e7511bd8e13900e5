/*
 * Wraps a TicketListRecord; toString delegates to that record's toString.
 */
package com.cysafen.module.bean;

public class TicketSearchData {
	public TicketListRecord airTicketListResponse;

	@Override
	public String toString() {
		return "TicketSearchData [airTicketListResponse="
				+ airTicketListResponse + "]";
	}
}
