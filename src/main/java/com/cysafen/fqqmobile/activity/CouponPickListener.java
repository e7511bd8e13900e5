package com.cysafen.fqqmobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cysafen.module.entity.MallMyCoupon;

/**
 * In pick mode, returns the tapped coupon to the caller and closes the wallet.
 */
class CouponPickListener implements AdapterView.OnItemClickListener {

    final MallMyWallet wallet;

    CouponPickListener(MallMyWallet wallet) {
        this.wallet = wallet;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty productId means the wallet was opened just for browsing, so taps do nothing.
        // The extra must be set, otherwise equals would throw.
        if (!wallet.productId.equals("")) {
            Intent intent = new Intent();
            MallMyCoupon coupon = (MallMyCoupon) wallet.couponList.getAdapter().getItem(position);
            // The caller reads the "couponId" and "couponValue" extras under these exact keys.
            intent.putExtra("couponId", coupon.getMyCouponId());
            intent.putExtra("couponValue", coupon.getMyCouponValue());
            wallet.setResult(Activity.RESULT_OK, intent);
            wallet.finish();
        }
    }
}
