/*
 * Maps the shop list payload into ShoppingItem rows for display, copying image, price, stock and
 * title from each record's product and the id from the record itself.
 */
package com.cysafen.module;

import com.cysafen.module.bean.ShopListData;
import com.cysafen.module.bean.ShopListRecord;
import com.cysafen.module.entity.ShoppingItem;

import java.util.ArrayList;

/**
 * 购物首页内容列表Module
 *
 */
public class ShopListModule extends BaseModule{
	public ShopListData data;

	public ArrayList<ShoppingItem> getShoppingList() {
    	ArrayList<ShoppingItem> shopList=new ArrayList<ShoppingItem>();
    	ArrayList<ShopListRecord> records=data.records;
    	// A null records list gives an empty result.
    	if(records!=null){
    		for (ShopListRecord record : records) {
    			ShoppingItem item=new ShoppingItem();
    			item.setImgUrl(record.product.img);
    			item.setPrice(record.product.mallPrice);
    			item.setSurplus(record.product.mallReserve);
    			String dateStart = record.product.depStart;
    			String dateEnd = record.product.depEnd;
    			// Departure start and end are joined as "start - end", so "x" and "y" become "x -
    			// y".
    			String time = dateStart + " - " + dateEnd;
    			item.setTime(time);
    			item.setTitle(record.product.title);
    			item.setId(record.id);
    			shopList.add(item);
			}
    	}
    	
    	return shopList;	
	}
}
