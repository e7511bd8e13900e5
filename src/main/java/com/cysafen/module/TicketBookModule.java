/*
 * Holds the ticket booking payload in the public data field.
 */
package com.cysafen.module;

import com.cysafen.module.bean.TicketBookData;

/**
 * 预订机票
 * @ClassName TicketBookModule
 *
 */
public class TicketBookModule extends BaseModule {

	public TicketBookData data;
}
