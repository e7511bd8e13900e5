/*
 * Holds one ticket order info payload in the public data field.
 */
package com.cysafen.module;

import com.cysafen.module.bean.TicketOrderInfoData;

/**
 * 机票订单信息
 * @ClassName TicketOrderInfoModule
 *
 */
public class TicketOrderInfoModule extends BaseModule {

	public TicketOrderInfoData data;
}
