/*
 * Holder for a list of sale-order records, read by BlowSaleSearchModule through getRecords; the
 * list may be null.
 */
package com.cysafen.module;

import java.util.ArrayList;

public class BlowSaleData {
	private ArrayList<BlowSaleOrderRecord> records;

	public ArrayList<BlowSaleOrderRecord> getRecords() {
		return records;
	}

	public void setRecords(ArrayList<BlowSaleOrderRecord> records) {
		this.records = records;
	}

}
