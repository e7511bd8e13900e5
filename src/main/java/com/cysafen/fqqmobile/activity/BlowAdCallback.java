/*
 * Turns a successful banner-ad reply into one image view per ad, hands the views and the ad list
 * to the search screen's top pager, and starts it scrolling. Views are built on the application
 * context and load through the shared Volley image loader, showing default_pic until the image
 * arrives. A non-success reply, a null or empty ad list, and onError all leave the pager
 * untouched.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.cysafen.fqqmobile.FqqApplication;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.BlowAdModule;
import com.cysafen.module.entity.BlowHeadImage;

import java.util.ArrayList;
import java.util.List;

import api.CacheManager;
import api.BaseRequest;

/**
 * 获取布洛芬顶部广告结果回调函数.
 */
class BlowAdCallback implements BaseRequest.ResponseListener<BlowAdModule>{

	final TicketSearch search;
	
	BlowAdCallback(TicketSearch search) {
		this.search = search;
	}

	@Override
	public void onResponse(BlowAdModule response) {
		if (response.isSuccess()) {
			ArrayList<BlowHeadImage> blowHeadImageList = response.getBlowHeadImageList();
			List<View> views = new ArrayList<View>();
			
			if (null != blowHeadImageList && blowHeadImageList.size() > 0) {
				// 只有两张图时先额外添加一遍
				if (blowHeadImageList.size() == 2) {
					for (int i = 0; i < blowHeadImageList.size(); i++) {
						NetworkImageView networkImageView = new NetworkImageView(FqqApplication.getInstance());
						networkImageView.setImageUrl(blowHeadImageList.get(i).getUrl(),
								CacheManager.getInstance(FqqApplication.getInstance()).getImageLoader());
						networkImageView.setScaleType(ImageView.ScaleType.FIT_XY);
						networkImageView.setDefaultImageResId(R.drawable.default_pic);
						views.add(networkImageView);
					}
				}
				// For every non-empty list this loop adds one view per ad, in list order.
				for (int i = 0; i < blowHeadImageList.size(); i++) {
					NetworkImageView networkImageView = new NetworkImageView(FqqApplication.getInstance());
					networkImageView.setImageUrl(blowHeadImageList.get(i).getUrl(),
							CacheManager.getInstance(FqqApplication.getInstance()).getImageLoader());
					networkImageView.setScaleType(ImageView.ScaleType.FIT_XY);
					networkImageView.setDefaultImageResId(R.drawable.default_pic);
					views.add(networkImageView);
				}
				
				search.topViewPager.setData(views, blowHeadImageList, false);
				search.topViewPager.startScroll();
			}
		}
	}

	@Override
	public void onError(VolleyError error) {
	}
}
