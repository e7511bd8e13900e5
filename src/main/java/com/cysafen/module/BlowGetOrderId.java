/*
 * Exposes the orderId and id strings from the order response data.
 */
package com.cysafen.module;

import com.cysafen.module.bean.BlowGetOrderIdData;

public class BlowGetOrderId extends BaseModule {
	private BlowGetOrderIdData data;

	public String getOrderId() {
		return data.orderId;
	}

	public String getId() {
		return data.id;
	}

}
