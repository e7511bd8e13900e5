/*
 * One search hit: a sale id plus the product that BlowSaleSearchModule reads.
 */
package com.cysafen.module;

import com.cysafen.module.entity.BlowSaleOrderProduct;

public class BlowSaleOrderRecord {
	public String id;
	public BlowSaleOrderProduct product;

}
