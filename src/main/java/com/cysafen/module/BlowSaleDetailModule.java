/*
 * Read-only view of one sale's detail response, exposing counts, issue, timing and winner fields
 * and the nested product's fields; isFinished and getLeft derive their values from the counts.
 */
package com.cysafen.module;

import com.cysafen.module.bean.BlowSaleDetailData;

public class BlowSaleDetailModule extends BaseModule {

	private BlowSaleDetailData data;

	public boolean isFinished() {
		// Finished when sold out or when status is exactly SALE or DAWNED, case-sensitive; e.g.
		// total 100 with saleCount 100 is finished whatever the status, and stats is only read
		// when the counts differ, so it may be null only then.
		if (data.total == data.saleCount || data.stats.equals("SALE")
				|| data.stats.equals("DAWNED") == true) {
			// 该飞轮的状态已已经完成飞轮
			return true;
		} else {
			// 该飞轮未完成飞轮
			return false;
		}
	}

	public String getEndTime() {
		return data.product.lastdate;
	}

	public int getTotal() {
		return data.total;
	}

	public String getUrl() {
		return data.product.img;
	}

	public int getLeft() {
		// e.g. total 100 and saleCount 37 give 63; no lower bound is applied.
		return data.total - data.saleCount;
	}

	public String getTitle() {
		return "(第" + data.issue + "期)" + data.product.title;
	}

	public int getMinimal() {
		return data.minimal;
	}

	public String getId() {
		return String.valueOf(data.id);
	}

	public int getSaleCount() {
		return data.saleCount;
	}

	public String getPrice() {
		return data.product.price;
	}

	public String getSummary() {
		return data.product.summary;
	}

	public String getStartTime() {
		return data.addtime;
	}

	public String getWinUser() {
		return data.winUserName;
	}

	public String getWinTime() {
		return data.winTime;
	}

	public String getLuckyNo() {
		return data.luckyNum;
	}

	public String getDetailUrl() {
		return data.product.detailUrl;
	}

	public String getProductId() {
		return data.product.id;
	}

	public String getStartDate() {
		return data.product.depStart;
	}

	public String getEndDate() {
		return data.product.depEnd;
	}

	public String getJoinCount() {
		return data.joinCount;
	}

	/**
	 * Seconds left until the draw of a sold-out sale; zero when absent.
	 */
	public int getDawnedSecond() {
		return data.dawnedSecond;
	}

}
