/*
 * Lists the user's expired coupons inside a rebound scroll view. onCreate looks up the views,
 * attaches the retry and scroll listeners, then loads. loadCoupons hides the layout behind the
 * loading view and sends a coupon-list request whose callback is built with this activity.
 * showContent or showError then ends the loading state.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.CustomLoading;
import com.cysafen.fqqmobile.view.ReboundScrollView;

import app.adapter.CouponAdapter;
import api.ApiRequests;

/**
 * 过期机券列表页面
 */

public class MallMyWalletOverdue extends BaseTitleActivity {
    private RelativeLayout overdueLayout;
    ListView couponList;
    ImageView emptyIcon;
    private CustomLoading loading;
    ReboundScrollView scrollView;

    CouponAdapter adapter;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        bindListeners();
        loadCoupons();
    }

    private void findViews() {
        overdueLayout = (RelativeLayout) findViewById(R.id.overdue_main);
        couponList = (ListView) findViewById(R.id.lv_my_overdue_coupon);
        emptyIcon = (ImageView) findViewById(R.id.iv_no_overdue_coupon);
        loading = (CustomLoading) findViewById(R.id.overdue_coupon_loading);
        scrollView = (ReboundScrollView) findViewById(R.id.overdue_reboundscrollview);
        // The rebound scroll view allows only a downward pull; pulling up is turned off.
        scrollView.setListCanPullDown(true);
        scrollView.setListCanPullUp(false);
    }

    private void bindListeners() {
        loading.setOnErrorClickListener(new OverdueRefreshListener(this));
        couponList.setOnScrollListener(new OverdueScrollListener(this));
    }

    final void loadCoupons() {
        // context is set to this activity before each load.
        context = this;
        hideContent();
        // The fourth argument, which MallMyWallet fills with its productId, is empty here, and the
        // last argument is "true" where the wallet request sends an empty string.
        ApiRequests.getCouponList("1", "",
                "", "", "true", new OverdueCouponCallback(this));
    }

    private void hideContent() {
        overdueLayout.setVisibility(View.INVISIBLE);
        loading.startLoading();
    }

    /**
     * Reveals the layout and ends the loading animation. showError instead leaves the layout
     * hidden and shows the failure state, whose retry listener calls for a reload.
     */
    final void showContent() {
        overdueLayout.setVisibility(View.VISIBLE);
        loading.finishLoading();
    }

    final void showError() {
        loading.loadFailed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_wallet_overdue;
    }

    @Override
    protected String getTitleText() {
        return getResources().getText(R.string.mall_wallet_overdue_title).toString();
    }
}
