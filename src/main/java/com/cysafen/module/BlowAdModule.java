/*
 * Turns the home-page carousel response into BlowHeadImage items, one per record in order, copying
 * image, type and link.
 */
package com.cysafen.module;

import com.cysafen.module.bean.BlowAdData;
import com.cysafen.module.bean.BlowAdRecord;
import com.cysafen.module.entity.BlowHeadImage;

import java.util.ArrayList;

/**
 * 天天飞轮主页广告图片
 * 
 */
public class BlowAdModule extends BaseModule {

	private BlowAdData data;

	// 转换成我们定义的Model类
	public ArrayList<BlowHeadImage> getBlowHeadImageList() {

		ArrayList<BlowHeadImage> blowHeadImageList = new ArrayList<BlowHeadImage>();

		// carouselInfos must be non-null; an empty list gives an empty result.
		for (BlowAdRecord record : data.carouselInfos) {
			BlowHeadImage blowHeadImage = new BlowHeadImage();
				// Feature and product id are copied only when present, so records without them
				// keep the BlowHeadImage defaults.
				if (record.getFeature() != null == true) {
					blowHeadImage.setSpecial(record.getFeature());
				}
				if (record.getProduct()!=null==true) {
					blowHeadImage.setId(record.getProduct().id);
				}
					blowHeadImage.setUrl(record.getImg());
					blowHeadImage.setType(record.getType());
					blowHeadImage.setAdUrl(record.getUrl());
					blowHeadImageList.add(blowHeadImage);
			}
		return blowHeadImageList;
	}

}
