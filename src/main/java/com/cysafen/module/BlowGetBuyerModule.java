/*
 * Builds the participant list for a sale from buyer records, copying time, amount and IP, and
 * choosing a display name and avatar from the attached member.
 */
package com.cysafen.module;

import android.text.TextUtils;

import com.cysafen.module.bean.BlowGetBuyerData;
import com.cysafen.module.bean.BlowGetBuyerRecord;
import com.cysafen.module.entity.BlowBuyer;

import java.util.ArrayList;

public class BlowGetBuyerModule extends BaseModule {

	private BlowGetBuyerData data;

	// 转换成我们定义的Model类
	public ArrayList<BlowBuyer> getBuyerList() {

		ArrayList<BlowBuyer> blowBuyerList = new ArrayList<BlowBuyer>();

		for (BlowGetBuyerRecord record : data.records) {
			BlowBuyer blowBuyer = new BlowBuyer();
			blowBuyer.setAddtime(record.addtime);
			blowBuyer.setAmount(String.valueOf(record.amount));
			blowBuyer.setBuyerIP(record.buyerIP);
			if (record.ucMember != null) {
				// The name falls back from nickname to mobile to email; e.g. an empty nickname
				// with a mobile set shows the mobile, and all three empty leave an empty name.
				String userName = "";
				if (!TextUtils.isEmpty(record.ucMember.nickName)) {
					userName = record.ucMember.nickName;
				} else if (!TextUtils.isEmpty(record.ucMember.mobile)) {
					userName = record.ucMember.mobile;
				} else if (!TextUtils.isEmpty(record.ucMember.email)) {
					userName = record.ucMember.email;
				}

				blowBuyer.setUserName(userName);
				blowBuyer.setAvatar(record.ucMember.avatar);
			} else {
				blowBuyer.setUserName("****");
				blowBuyer.setAvatar("");
			}

			blowBuyerList.add(blowBuyer);
		}
		return blowBuyerList;
	}

}
