/*
 * Opens a screen for the banner item the search screen's top pager is showing, chosen by its type
 * compared case-insensitively: WEBSITE opens the web page, PRODUCT the product detail and FEATURE
 * the feature list. Any other type does nothing.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.BlowTopViewPager;
import com.cysafen.module.entity.BlowHeadImage;
import com.cysafen.module.entity.Special;

/**
 * 顶部banner的点击响应.
 */
class BlowBannerClickListener implements BlowTopViewPager.BannerClickListener{
	
	final TicketSearch search;

	BlowBannerClickListener(TicketSearch search) {
		this.search = search;
	}

	@Override
	public void onPageClick() {
		BlowHeadImage headImage = search.topViewPager.getCurrentItem();
		if (headImage.getType().equalsIgnoreCase("WEBSITE")) {// 跳转到网页
			Intent in = new Intent(search.context, Web.class);
			in.putExtra("url", headImage.getAdUrl());
			in.putExtra("title", search.getString(R.string.blow));
			// The web page gets the blow string as its title and is told not to show its image.
			in.putExtra(Web.KEY_SHOW_IMAGE, false);
			search.startActivity(in);
		} else if (headImage.getType().equalsIgnoreCase("PRODUCT")) {
			// A product opens only when its special is present with at least one entry, and only
			// the banner id is sent as productId.
			if (headImage.getSpecial() != null && headImage.getSpecial().list.size() > 0) {
				Intent intent = new Intent(search, MallDetail.class);
				intent.putExtra("productId", headImage.getId());
				search.startActivity(intent);
			}
		} else if (headImage.getType().equalsIgnoreCase("FEATURE")) {
			if(headImage.getSpecial() != null && headImage.getSpecial().list.size() > 0) {
				Special special = headImage.getSpecial();
				Intent mallListIntent = new Intent(search.context, MallFeature.class);
				mallListIntent.putExtra("special", special);
				search.startActivity(mallListIntent);
			}
		}
	}
}
