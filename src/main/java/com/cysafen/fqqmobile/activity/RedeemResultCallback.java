/*
 * Handles the coupon redemption reply, dismissing the loading indicator in every case. A success
 * closes the screen with RESULT_OK for the wallet; a failure keeps it open.
 */
package com.cysafen.fqqmobile.activity;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.cysafen.fqqmobile.R;
import com.cysafen.module.MallCouponRedeemedModule;

import api.BaseRequest;
import app.util.ToastUtil;

class RedeemResultCallback implements BaseRequest.ResponseListener<MallCouponRedeemedModule> {

    final MallMyWalletRedeemed redeemed;

    RedeemResultCallback(MallMyWalletRedeemed redeemed) {
        this.redeemed = redeemed;
    }

    @Override
    public void onResponse(MallCouponRedeemedModule response) {
        redeemed.dismissLoading();
        if (response.isSuccess()) {
            // The server message is shown on both success and failure. Only success also returns
            // RESULT_OK, which the wallet receives under request code 300.
            ToastUtil.show(response.getMessage());
            redeemed.setResult(Activity.RESULT_OK);
            redeemed.finish();
        } else {
            ToastUtil.show(response.getMessage());
        }
    }

    @Override
    public void onError(VolleyError error) {
        redeemed.dismissLoading();
        // A network error shows a fixed string resource instead of server text.
        ToastUtil.show(redeemed.getResources().getString(R.string.mall_wallet_redeemed_invalid_network));
    }
}
