/*
 * Holds a list of routings. toString prints each one through ArrayList's default formatting.
 */
package com.cysafen.module.bean;

import java.util.ArrayList;

public class TicketListRecord {
	public ArrayList<Routing> routings;

	@Override
	public String toString() {
		return "TicketListRecord [routings=" + routings + "]";
	}
	
}
