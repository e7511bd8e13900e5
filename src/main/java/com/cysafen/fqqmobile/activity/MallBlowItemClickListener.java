/*
 * Handles a tap on Mall's top banner by reading the pager's current item and branching on its
 * type, compared without case: WEBSITE opens Web, PRODUCT opens MallDetail, FEATURE opens
 * MallFeature, and any other type does nothing.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.BlowTopViewPager;
import com.cysafen.module.entity.BlowHeadImage;
import com.cysafen.module.entity.Special;

class MallBlowItemClickListener implements BlowTopViewPager.BannerClickListener {

    final Mall mall;

    MallBlowItemClickListener(Mall mall) {
        this.mall = mall;
    }

    @Override
    public void onPageClick() {
        BlowHeadImage blowHeadImage = mall.topViewPager.getCurrentItem();
        if (blowHeadImage.getType().equalsIgnoreCase("WEBSITE")) {
            // WEBSITE
            Intent intent = new Intent(mall, Web.class);
            intent.putExtra("url", blowHeadImage.getAdUrl());
            intent.putExtra("title", mall.getString(R.string.blow));
            intent.putExtra(Web.KEY_SHOW_IMAGE, false);
            mall.startActivity(intent);

        } else if (blowHeadImage.getType().equalsIgnoreCase("PRODUCT")) {
            // PRODUCT
            if (blowHeadImage.getSpecial() != null && blowHeadImage.getSpecial().list.size() > 0) {
                // Product and feature banners open only when their Special has a non-empty list;
                // otherwise the tap is dropped.
                Intent intent = new Intent(mall, MallDetail.class);
                // The product is opened by the banner's id under "productId" with no sale id,
                // which MallDetailCallback later takes from the reply.
                intent.putExtra("productId", blowHeadImage.getId());
                mall.startActivity(intent);
            }

        } else if (blowHeadImage.getType().equalsIgnoreCase("FEATURE")) {
            // COLLECTION
            if (blowHeadImage.getSpecial() != null && blowHeadImage.getSpecial().list.size() > 0) {
                Special special = blowHeadImage.getSpecial();
                Intent intent = new Intent(mall.context, MallFeature.class);
                intent.putExtra("special", special);
                mall.startActivity(intent);
            }

        }
    }
}
