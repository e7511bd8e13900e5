/*
 * Converts lucky-draw records into two shapes: LuckyDraw items with title and winner only, and
 * PublishBlow items with lucky number, image, win time and total. Both read each record's nested
 * sale and its product, and both build the title as (第issue期)title.
 */
package com.cysafen.module;

import app.util.Md5Util;

import com.cysafen.module.bean.BlowLuckyDrawData;
import com.cysafen.module.bean.BlowLuckyDrawRecord;
import com.cysafen.module.entity.LuckyDraw;
import com.cysafen.module.entity.PublishBlow;

import java.util.ArrayList;

public class BlowLuckyDrawModule extends BaseModule {

	private BlowLuckyDrawData data;

	// 转换成自定义的LuckyDraw类
	public ArrayList<LuckyDraw> getLuckyDrawList() {

		ArrayList<LuckyDraw> list = new ArrayList<LuckyDraw>();

		ArrayList<BlowLuckyDrawRecord> luckyList = data.records;
		// A null record list gives an empty list.
		if (luckyList != null) {
			for (BlowLuckyDrawRecord record : luckyList) {

				LuckyDraw luckyDraw = new LuckyDraw();
				luckyDraw.setTitle("(" + "第" + record.sale.issue + "期)" + record.sale.product.title);
				// The winner name is masked here, as in getPublishList.
				luckyDraw.setWinner(Md5Util.maskName(record.sale.winUserName));

				list.add(luckyDraw);
			}

			return list;
		} else {
			return list;
		}

	}

	// 转换成自定义的PublishBlow类
	public ArrayList<PublishBlow> getPublishList() {

		ArrayList<PublishBlow> list = new ArrayList<PublishBlow>();

		ArrayList<BlowLuckyDrawRecord> luckyList = data.records;
		if (luckyList != null) {
			for (BlowLuckyDrawRecord record : luckyList) {

				PublishBlow luckyPublishBlow = new PublishBlow();
				luckyPublishBlow.setTitle("(" + "第" + record.sale.issue + "期)" + record.sale.product.title);
				luckyPublishBlow.setLuckyNo(record.luckyNum);
				// State is fixed at 1, the value BlowListModule gives a DAWNED sale, with no
				// status check.
				luckyPublishBlow.setState(1);
				luckyPublishBlow.setWinner(Md5Util.maskName(record.sale.winUserName));
				luckyPublishBlow.setUrl(record.sale.product.img);
				// Win time is copied unchanged; no countdown is set here, so dawnedSecond keeps
				// its default.
				luckyPublishBlow.setWinTime(record.sale.winTime);
				luckyPublishBlow.setTotal(record.sale.total);

				list.add(luckyPublishBlow);
			}

			return list;
		} else {
			return list;
		}

	}

	public BlowLuckyDrawData getData() {
		return data;
	}

	public void setData(BlowLuckyDrawData data) {
		this.data = data;
	}

}
