/*
 * Loads the overdue coupon list into its screen. A non-empty list gets a new adapter and is shown;
 * an empty or null one shows the empty icon. After any response the content view appears, and a
 * network error shows the error view.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.cysafen.module.MallCouponListModule;
import com.cysafen.module.entity.MallMyCoupon;

import java.util.ArrayList;

import api.BaseRequest;
import app.adapter.CouponAdapter;

class OverdueCouponCallback implements BaseRequest.ResponseListener<MallCouponListModule> {

    final MallMyWalletOverdue overdue;

    OverdueCouponCallback(MallMyWalletOverdue overdue) {
        this.overdue = overdue;
    }

    @Override
    public void onResponse(MallCouponListModule response) {
        if (response.isSuccess()) {
            ArrayList<MallMyCoupon> list = response.getCouponList();
            if (list != null && list.size() > 0) {
                overdue.couponList.setVisibility(View.VISIBLE);
                overdue.emptyIcon.setVisibility(View.GONE);
                // Built with false, where the wallet screen's callback passes true.
                overdue.adapter = new CouponAdapter(overdue.context, false, list);
                overdue.couponList.setAdapter(overdue.adapter);
            } else {
                overdue.couponList.setVisibility(View.GONE);
                overdue.emptyIcon.setVisibility(View.VISIBLE);
                // With no list to scroll, both pull directions are enabled, while
                // OverdueScrollListener normally allows only one at a time.
                overdue.scrollView.setListCanPullDown(true);
                overdue.scrollView.setListCanPullUp(true);
            }
        }
        // Runs for a failed response too, without showing any message.
        overdue.showContent();
    }

    @Override
    public void onError(VolleyError error) {
        overdue.showError();
    }
}
