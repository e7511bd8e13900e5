/*
 * Forwards clicks on the redemption-rules control to onClickRedeemedRule on the redeem screen. The
 * debouncing base class ignores rapid repeated taps.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RedeemRuleClickListener extends DebouncingOnClickListener {

    /**
     * Stored for the binder; doClick uses only the page reference.
     */
    final MallMyWalletRedeemed$$ViewBinder binder;
    private final MallMyWalletRedeemed redeemedPage;

    RedeemRuleClickListener(
            MallMyWalletRedeemed$$ViewBinder binder,
            MallMyWalletRedeemed redeemedPage) {
        this.binder = binder;
        this.redeemedPage = redeemedPage;
    }

    @Override
    public void doClick(View view) {
        redeemedPage.onClickRedeemedRule();
    }
}
