/*
 * Wraps a list of ShopListRecord entries; the list is null until set.
 */
package com.cysafen.module.bean;

import java.util.ArrayList;

public class ShopListData {
	public ArrayList<ShopListRecord> records;
}
