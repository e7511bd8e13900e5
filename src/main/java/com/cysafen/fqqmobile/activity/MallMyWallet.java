/*
 * Lists the user's coupons, optionally filtered by a productId passed in the intent, with links to
 * redeem a code and to view expired coupons. loadCoupons hides the list behind the loading view
 * and sends the request with a callback built with this activity. showContent, showError and
 * updateCouponView are left callable from such package classes. When a child screen started with
 * REQUEST_CODE_REFRESH returns RESULT_OK, the list reloads.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.CustomLoading;

import app.adapter.CouponAdapter;
import api.ApiRequests;

/**
 * 我的机券
 */

public class MallMyWallet extends BaseTitleActivity {
    private RelativeLayout couponLayout;
    private CustomLoading loading;
    ListView couponList;
    private TextView redeemedTv;
    private RelativeLayout emptyLayout;
    private TextView overdueTv;
    CouponAdapter adapter;
    Context context;
    /**
     * An empty value means no product filter; updateCouponView shows the expired-coupon link only
     * in that case.
     */
    String productId = "";
    /**
     * Request code under which a finished child screen that returns RESULT_OK triggers a reload.
     */
    public static final int REQUEST_CODE_REFRESH = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        readProductId(getIntent());
        bindListeners();
        loadCoupons();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a canceled result, leaves the current list as it is.
        if (REQUEST_CODE_REFRESH == requestCode && RESULT_OK == resultCode) {
            loadCoupons();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void findViews() {
        couponLayout = (RelativeLayout) findViewById(R.id.coupon_main);
        loading = (CustomLoading) findViewById(R.id.coupon_loading);
        couponList = (ListView) findViewById(R.id.lv_myCoupon);
        redeemedTv = (TextView) findViewById(R.id.myWallet_redeemed);
        emptyLayout = (RelativeLayout) findViewById(R.id.main_no_coupon);
    }

    private void bindListeners() {
        redeemedTv.setOnClickListener(new WalletRedeemOpenListener(this));
        couponList.setOnItemClickListener(new CouponPickListener(this));
        loading.setOnErrorClickListener(new WalletRefreshListener(this));
    }

    private void readProductId(Intent intent) {
        // With no intent or no extras, productId keeps its empty default.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        productId = intent.getExtras().getString("productId");
    }

    final void loadCoupons() {
        // context is reset to this activity on each load.
        context = this;
        hideContent();
        ApiRequests.getCouponList("1", "false",
                "false", productId, "", new WalletCouponCallback(this));
    }

    private void hideContent() {
        couponLayout.setVisibility(View.INVISIBLE);
        loading.startLoading();
    }

    final void showContent() {
        couponLayout.setVisibility(View.VISIBLE);
        loading.finishLoading();
    }

    final void showError() {
        loading.loadFailed();
    }

    /**
     * The footer is added only once, so reloading after a redeem does not stack footers.
     */
    void updateCouponView(Context ctx, boolean hasCoupons) {
        if (hasCoupons) {
            couponList.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            if (couponList.getFooterViewsCount() == 0) {
                // The footer is inflated without a parent and added as non-selectable, so item
                // clicks ignore it.
                View footer = LayoutInflater.from(ctx).inflate(R.layout.mall_wallet_footer, null);
                couponList.addFooterView((RelativeLayout) footer, null, false);
            }
        } else {
            couponList.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        // The expired-coupon link is looked up, given its text and given a fresh click listener on
        // every call, in both the empty and the non-empty case.
        overdueTv = (TextView) findViewById(R.id.tv_overdue_coupon);
        overdueTv.setText(buildOverdueText());

        if (productId.equals("")) {
            overdueTv.setVisibility(View.VISIBLE);
        } else {
            overdueTv.setVisibility(View.INVISIBLE);// 传入 productId 时隐藏过期机券入口
        }

        overdueTv.setOnClickListener(new OpenOverdueWalletListener(this));
    }

    /**
     * Colors the text from the first 查 character to the end in yellow. For example, in a
     * 10-character string with 查 at index 6, the span covers indices 6 to 9. The resource string
     * must contain 查, since indexOf returns -1 otherwise and setSpan rejects a negative start.
     */
    private CharSequence buildOverdueText() {
        String text = getResources().getString(R.string.mall_wallet_redeemed_overdue_coupon);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(text);
        int beginHighlightPos = text.indexOf("查");
        ForegroundColorSpan span =
                new ForegroundColorSpan(getResources().getColor(R.color.yellow));
        spannableBuilder.setSpan(span, beginHighlightPos, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableBuilder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_wallet;
    }

    @Override
    protected String getTitleText() {
        return getResources().getText(R.string.mall_wallet_title).toString();
    }
}
