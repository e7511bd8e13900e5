/*
 * Maps one sale-list response onto several view models for different screens: ongoing sales with
 * stock left and end date, published sales with lucky number, masked winner and a numeric state,
 * and plain product copies for the mall and guess lists. All converters read the same records
 * list, while getMallDetail returns the single product field instead.
 */
package com.cysafen.module;

import app.util.DateUtil;
import app.util.Md5Util;

import com.cysafen.module.bean.BlowListData;
import com.cysafen.module.bean.BlowListRecord;
import com.cysafen.module.bean.Product;
import com.cysafen.module.entity.GoingBlow;
import com.cysafen.module.entity.PublishBlow;

import java.util.ArrayList;
import java.util.Date;

public class BlowListModule extends BaseModule {

	private BlowListData data;

	// 转换成我们定义的GoingBlow类
	public ArrayList<GoingBlow> getGoingList() {

		ArrayList<GoingBlow> goingList = new ArrayList<GoingBlow>();

		ArrayList<BlowListRecord> blowRecordList = data.records;

		// A missing record list yields an empty list, not null.
		if (blowRecordList != null) {
			for (BlowListRecord record : blowRecordList) {
				GoingBlow goingBlow = new GoingBlow();
				goingBlow.setUrl(record.getProduct().img);

				// Title format is (第issue期)title, e.g. issue 12 of X gives (第12期)X.
				goingBlow.setTitle("(" + "第" + record.getIssue() + "期)" + record.getProduct().title);
				goingBlow.setTotal(String.valueOf(record.getTotal()));
				// Left is total minus the sale count, which arrives as a string; e.g. total 100
				// and saleCount "37" give "63". A non-numeric count throws NumberFormatException.
				goingBlow.setLeft(String.valueOf(record.getTotal() - Integer.parseInt(record.getSaleCount())));

				// The product's last date is parsed with a full date-time pattern and printed
				// again as the day only, dropping the time of day.
				long depEndDate = DateUtil.parseDateToMillisWithPattern(record.getProduct().lastdate, "yyyy-MM-dd HH:mm:ss");
				String fmtEndTime = DateUtil.formatDateWithPattern(depEndDate, "yyyy-MM-dd");
				goingBlow.setEndTime("结束时间: " + fmtEndTime);

				goingBlow.setPrice("价值" + record.getProduct().price + "元");
				goingBlow.setSale(record.getSaleCount());
				goingBlow.setSaleId(record.getId());
				goingBlow.setProductId(record.getProduct().id);
				goingList.add(goingBlow);
			}

			return goingList;
		} else {
			return goingList;
		}
	}

	public ArrayList<PublishBlow> getPublishList() {

		ArrayList<PublishBlow> publishList = new ArrayList<PublishBlow>();

		ArrayList<BlowListRecord> blowPubRecordList = data.records;
		if (blowPubRecordList != null) {
			for (BlowListRecord record : blowPubRecordList) {

				PublishBlow publishBlow = new PublishBlow();
				publishBlow.setUrl(record.getProduct().img);
				publishBlow.setTitle("(" + "第" + record.getIssue() + "期)" + record.getProduct().title);
				publishBlow.setTotal(String.valueOf(record.getTotal()));
				publishBlow.setSaleId(record.getId());
				publishBlow.setProductId(record.getProduct().id);

				String luckyNo = record.getLuckyNum();
				// An absent lucky number can arrive as null, empty or the literal string "null";
				// all three show as six asterisks.
				if (luckyNo == null || luckyNo.equals("") || luckyNo.equals("null")) {
					luckyNo = "******";
				}
				publishBlow.setLuckyNo(luckyNo);

				String winner = record.getWinUserName();
				// The same three empty forms hide the winner, and a real name is passed through
				// Md5Util.maskName before display.
				if (winner == null || winner.equals("") || winner.equals("null")) {
					winner = "******";
				} else {
					winner = Md5Util.maskName(winner);
				}
				publishBlow.setWinner(winner);
				publishBlow.setWinTime(record.getWinTime());
				// 开奖时间等服务器时间加十秒钟
				int dawnedSecond = record.getDawnedSecond();
				// Ten seconds are added only to the stored countdown; the unadjusted value drives
				// the state checks below.
				publishBlow.setDawnedSecond(dawnedSecond + 10);
				// Status maps to state case-insensitively: GOING with total equal to sale count
				// gives 2, SALE gives 2 with a positive countdown and 3 with a negative one,
				// DAWNED gives 1 and TIMEOUT gives 4; anything else, including SALE at zero,
				// leaves the state unset. Status must be non-null.
				if (record.getStats().equalsIgnoreCase("GOING")) {
					if (record.getTotal() == Integer.parseInt(record.getSaleCount())) {
						publishBlow.setState(2);
					}
				}

				// status为SALE
				if (record.getStats().equalsIgnoreCase("SALE") && dawnedSecond > 0) {
					publishBlow.setState(2);
				} else if (record.getStats().equalsIgnoreCase("SALE") && dawnedSecond < 0) {
					publishBlow.setState(3);
				}

				if (record.getStats().equalsIgnoreCase("DAWNED")) {
					publishBlow.setState(1);
				}

				if (record.getStats().equalsIgnoreCase("TIMEOUT")) {
					publishBlow.setState(4);
				}

				publishList.add(publishBlow);
			}

			return publishList;
		} else {
			return publishList;
		}

	}

	public ArrayList<Product> getMallList() {

		ArrayList<Product> mallProductList = new ArrayList<Product>();

		ArrayList<BlowListRecord> recordList = data.records;
		// records must be non-null here; the copy keeps schedule, title, price, image and reserve
		// but no id.
		for (BlowListRecord record : recordList) {
			Product mallProduct = new Product();
			mallProduct.depStart = record.getProduct().depStart;
			mallProduct.depEnd = record.getProduct().depEnd;
			mallProduct.title = record.getProduct().title;
			mallProduct.price = record.getProduct().price;
			mallProduct.img = record.getProduct().img;
			mallProduct.mallReserve = record.getProduct().mallReserve;
			mallProductList.add(mallProduct);
		}

		return mallProductList;

	}

	public ArrayList<Product> getGuess() {

		ArrayList<Product> ProductList = new ArrayList<Product>();

		ArrayList<BlowListRecord> recordList = data.records;
		for (BlowListRecord record : recordList) {
			Product product = new Product();
			product.depStart = record.getProduct().depStart;
			product.depEnd = record.getProduct().depEnd;
			product.title = record.getProduct().title;
			product.price = record.getProduct().price;
			// The id stored is the sale record's id rather than the product's, which is what sets
			// this apart from getMallList.
			product.id = record.getId();
			product.img = record.getProduct().img;
			product.mallReserve = record.getProduct().mallReserve;
			ProductList.add(product);
		}

		return ProductList;
	}

	public Product getMallDetail() {

		// Returns the held product instance itself, so caller changes also show through getData.
		return data.product;
	}

	public BlowListData getData() {
		return data;
	}

	public void setData(BlowListData data) {
		this.data = data;
	}

}
