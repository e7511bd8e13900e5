/*
 * Click handler that calls MallDetail.loadProduct again each time its view is clicked.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class MallDetailRetryClickListener implements View.OnClickListener {
    final MallDetail mallDetail;

    MallDetailRetryClickListener(MallDetail mallDetail) {
        this.mallDetail = mallDetail;
    }

    @Override
    public void onClick(View view) {
        mallDetail.loadProduct();
    }
}
