/*
 * Opens Web with the product's detailUrl under the fixed title 产品介绍; MallDetail.product must
 * already be loaded when the view is clicked.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

class MallDetailWebClickListener implements View.OnClickListener {
    final MallDetail mallDetail;

    MallDetailWebClickListener(MallDetail mallDetail) {
        this.mallDetail = mallDetail;
    }

    /**
     * 进入产品介绍
     */
    @Override
    public void onClick(View v) {
        Intent intent=new Intent(mallDetail,Web.class);
        intent.putExtra("url",mallDetail.product.detailUrl);
        intent.putExtra("title","产品介绍");
        mallDetail.startActivity(intent);
    }
}
