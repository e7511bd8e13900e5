/*
 * Converts the user's winning records into UserWinningRecord items, reading image, title, issue,
 * win time and join count from the nested sale, and the accept state from the win record.
 */
package com.cysafen.module;

import app.util.DateUtil;

import com.cysafen.module.bean.BlowWinningData;
import com.cysafen.module.bean.BlowWinningRecord;
import com.cysafen.module.entity.UserWinningRecord;

import java.util.ArrayList;
import java.util.Date;

public class BlowWinningRecordModule extends BaseModule {

	private BlowWinningData data;

	// 转换成自定义的对象集合
	public ArrayList<UserWinningRecord> getUserWinningRecordList() {

		ArrayList<UserWinningRecord> userWinningRecordList = new ArrayList<UserWinningRecord>();

		// records must be non-null; an empty list gives an empty result.
		for (BlowWinningRecord brecord : data.records) {
			UserWinningRecord urecord = new UserWinningRecord();
			urecord.setUrl(brecord.sale.product.img);
			urecord.setTitle("(" + "第" + brecord.sale.issue + "期)" + brecord.sale.product.title);

			// addtime is parsed with a full date-time pattern and printed again as the date only,
			// which becomes the release time.
			long releaseDate = DateUtil.parseDateToMillisWithPattern(brecord.addtime, "yyyy-MM-dd HH:mm:ss");
			String formatReleaseDate = DateUtil.formatDateWithPattern(releaseDate, "yyyy-MM-dd");
			urecord.setReleaseTime(formatReleaseDate);
			urecord.setAccpet(brecord.winRecord.accept);
			urecord.setLuckyNo(brecord.luckyNum);
			urecord.setWinTime(brecord.sale.winTime);
			urecord.setBuyNumber(brecord.sale.joinCount);
			urecord.setSaleId(String.valueOf(brecord.saleId));
			urecord.setValid(brecord.verificationExpire);

			userWinningRecordList.add(urecord);
		}

		return userWinningRecordList;
	}

}
