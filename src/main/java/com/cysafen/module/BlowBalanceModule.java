/*
 * Balance response whose data payload is a bare public integer.
 */
package com.cysafen.module;

public class BlowBalanceModule extends BaseModule {

	public int data;

}
