package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.module.BlowListModule;

import api.BaseRequest;

/**
 * Binds the product on success; a failed reply and a network error both show the error view.
 */
class MallDetailCallback implements BaseRequest.ResponseListener<BlowListModule> {

    final MallDetail mallDetail;

    MallDetailCallback(MallDetail mallDetail) {
        this.mallDetail = mallDetail;
    }

    @Override
    public void onResponse(BlowListModule response) {
        if (response.isSuccess()) {
            mallDetail.product = response.getMallDetail();
            // Opened by productId the screen has no sale id yet; the reply carries it, and the
            // booking screen sends it as saleId.
            if (mallDetail.detailId == 0 && response.getData() != null && response.getData().id != null) {
                try {
                    mallDetail.detailId = Integer.parseInt(response.getData().id);
                } catch (NumberFormatException e) {
                    // keeps 0
                }
            }
            mallDetail.bindProduct(mallDetail.product);
        } else {
            mallDetail.showError();
        }
    }

    @Override
    public void onError(VolleyError error) {
        mallDetail.showError();
    }
}
