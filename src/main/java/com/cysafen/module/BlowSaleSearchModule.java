/*
 * Converts sale search results into BlowSale items carrying id, detail URL, image and title,
 * keeping record order.
 */
package com.cysafen.module;

import com.cysafen.module.entity.BlowSale;

import java.util.ArrayList;

public class BlowSaleSearchModule extends BaseModule {
	public BlowSaleData data;

	public ArrayList<BlowSale> getBlowSale() {

		ArrayList<BlowSale> list = new ArrayList<BlowSale>();

		ArrayList<BlowSaleOrderRecord> blowSaleList = data.getRecords();
		// A null record list gives an empty list; each record needs a non-null product or the loop
		// throws.
		if (blowSaleList != null) {
			for (BlowSaleOrderRecord record : blowSaleList) {
				BlowSale blowSale = new BlowSale();
				String id = record.id;
				String detailUrl = record.product.detailUrl;
				String img = record.product.img;
				String title = record.product.title;
				blowSale.setId(id);
				blowSale.setDetailUrl(detailUrl);
				blowSale.setImg(img);
				blowSale.setTitle(title);
				list.add(blowSale);
			}
			return list;
		} else {
			return list;
		}

	}
}
