/*
 * Loads the coupon wallet list. A non-empty list switches the coupon view to its list state under
 * a new adapter, a failed response toasts the server message, and content is shown after every
 * response. A network error shows the error view instead.
 */
package com.cysafen.fqqmobile.activity;

import com.android.volley.VolleyError;
import com.cysafen.module.MallCouponListModule;
import com.cysafen.module.entity.MallMyCoupon;

import java.util.ArrayList;

import api.BaseRequest;
import app.adapter.CouponAdapter;
import app.util.ToastUtil;

class WalletCouponCallback implements BaseRequest.ResponseListener<MallCouponListModule> {

    final MallMyWallet wallet;

    WalletCouponCallback(MallMyWallet wallet) {
        this.wallet = wallet;
    }

    @Override
    public void onResponse(MallCouponListModule response) {
        if (response.isSuccess()) {
            ArrayList<MallMyCoupon> list = response.getCouponList();
            // A null or empty list switches the coupon view to its empty state and keeps the old
            // adapter.
            if (list != null && list.size() > 0) {
                // The view state is switched before the new adapter is attached.
                wallet.updateCouponView(wallet.context, true);
                wallet.adapter = new CouponAdapter(wallet.context, true, list);
                wallet.couponList.setAdapter(wallet.adapter);
            } else {
                wallet.updateCouponView(wallet.context, false);
            }
        } else {
            ToastUtil.show(response.getMessage());
        }
        // Reached after both successful and failed responses.
        wallet.showContent();
    }

    @Override
    public void onError(VolleyError error) {
        wallet.showError();
    }
}
