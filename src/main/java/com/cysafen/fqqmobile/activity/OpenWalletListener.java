/*
 * Opens the coupon wallet for this order's product under request code 700. A non-empty productId
 * lets CouponPickListener return a chosen coupon.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

class OpenWalletListener implements View.OnClickListener {

    final MallOrder order;

    OpenWalletListener(MallOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(order, MallMyWallet.class);
        intent.putExtra("productId", order.productId);
        order.startActivityForResult(intent, 700);
    }
}
