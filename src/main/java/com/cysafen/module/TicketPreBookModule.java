/*
 * Holds the pre-booking flow payload in the public data field.
 */
package com.cysafen.module;

import com.cysafen.module.bean.TicketPreBookData;

/**
 * 预订流程
 *
 */
public class TicketPreBookModule extends BaseModule {

	public TicketPreBookData data;
}
