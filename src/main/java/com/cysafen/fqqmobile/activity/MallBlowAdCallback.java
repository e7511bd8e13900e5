/*
 * Fills Mall's top banner pager from the ad reply. It builds one NetworkImageView per image URL,
 * loaded through the shared image loader with a default picture, hands them to topViewPager with
 * the image list and starts auto-scroll. Unsuccessful replies, empty lists and request errors
 * leave the pager untouched.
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

import api.CacheManager;
import api.BaseRequest;

import java.util.ArrayList;
import java.util.List;

class MallBlowAdCallback implements BaseRequest.ResponseListener<BlowAdModule> {

    final Mall mall;

    MallBlowAdCallback(Mall mall) {
        this.mall = mall;
    }

    @Override
    public void onResponse(BlowAdModule response) {
        if (!response.isSuccess()) {
            return;
        }
        ArrayList<BlowHeadImage> imgList = response.getBlowHeadImageList();

        List<View> listViews = new ArrayList<View>();

        if (imgList != null && imgList.size() > 0) {
            // With exactly two images the views are built twice, giving four views in the order
            // first, second, first, second, while the image list passed on still has two entries.
            if (imgList.size() == 2) {
                for (int j = 0; j < imgList.size(); j++) {
                    // The views are created with the application context, not the Mall activity.
                    NetworkImageView img = new NetworkImageView(FqqApplication.getInstance());
                    img.setImageUrl(imgList.get(j).getUrl(), CacheManager.getInstance(FqqApplication.getInstance()).getImageLoader());
                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                    img.setDefaultImageResId(R.drawable.default_pic);
                    listViews.add(img);
                }
            }
            for (int i = 0; i < imgList.size(); i++) {
                NetworkImageView img = new NetworkImageView(FqqApplication.getInstance());
                img.setImageUrl(imgList.get(i).getUrl(), CacheManager.getInstance(FqqApplication.getInstance()).getImageLoader());
                img.setScaleType(ImageView.ScaleType.FIT_XY);
                img.setDefaultImageResId(R.drawable.default_pic);
                listViews.add(img);
            }

            mall.topViewPager.setData(listViews, imgList, true);
            mall.topViewPager.startAutoScroll();
        }
    }

    @Override
    public void onError(VolleyError error) {
    }
}
