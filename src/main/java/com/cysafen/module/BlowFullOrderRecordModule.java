/*
 * Converts the user's order-record response into FullOrder items for display, taking buy time and
 * id from each record, the title from its nested sale product, and a Chinese status label mapped
 * from the server status code.
 */
package com.cysafen.module;

import com.cysafen.module.bean.BlowFullOrderData;
import com.cysafen.module.bean.BlowFullOrderRecord;
import com.cysafen.module.entity.FullOrder;

import java.util.ArrayList;

public class BlowFullOrderRecordModule extends BaseModule {

	private BlowFullOrderData data;

	// 转换成自定义的Bow订单类
	public ArrayList<FullOrder> getFullOrderList() {

		ArrayList<FullOrder> list = new ArrayList<FullOrder>();

		ArrayList<BlowFullOrderRecord> fullOrderList = data.getRecords();
		// A null record list yields an empty list rather than null, so callers can iterate without
		// checks.
		if (fullOrderList != null) {
			for (BlowFullOrderRecord record : fullOrderList) {
				FullOrder fullOrder = new FullOrder();
				fullOrder.setBuyTime(record.addtime);
				fullOrder.setTitle(record.sale.product.title);
				fullOrder.setState(convertState(record.status));
				fullOrder.setId(record.id);
				list.add(fullOrder);
			}
			return list;
		} else {
			return list;
		}

	}

	/**
	 * Case-insensitive mapping of the five known codes, e.g. "pay" gives 已支付; unknown codes give
	 * an empty label, and a null status throws.
	 */
	private String convertState(String serverState) {
		if (serverState.equalsIgnoreCase("NEW")) {
			return "未支付";
		} else if (serverState.equalsIgnoreCase("PAY")) {
			return "已支付";
		} else if (serverState.equalsIgnoreCase("CANCEL")) {
			return "取消";
		} else if (serverState.equalsIgnoreCase("PAYUNBUY")) {
			return "待退款";
		} else if (serverState.equalsIgnoreCase("REFUND")) {
			return "已退款";
		}
		return "";
	}

	public BlowFullOrderData getData() {
		return data;
	}

	public void setData(BlowFullOrderData data) {
		this.data = data;
	}

}
