package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.module.BlowListModule;

import api.ResponseHandler;

/**
 * Binds the product on success; a failed reply and a network error both show the error view.
 */
class MallDetailCallback implements ResponseHandler.ResponseListener<BlowListModule> {

    final MallDetail mallDetail;

    MallDetailCallback(MallDetail mallDetail) {
        this.mallDetail = mallDetail;
    }

    @Override
    public void onResponse(BlowListModule response) {
        if (response.isSuccess()) {
            mallDetail.product = response.getMallDetail();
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
