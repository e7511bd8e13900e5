/*
 * Reloads the wallet's coupons on click through loadCoupons.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class WalletRefreshListener implements View.OnClickListener {

    final MallMyWallet wallet;

    WalletRefreshListener(MallMyWallet wallet) {
        this.wallet = wallet;
    }

    @Override
    public void onClick(View view) {
        wallet.loadCoupons();
    }
}
