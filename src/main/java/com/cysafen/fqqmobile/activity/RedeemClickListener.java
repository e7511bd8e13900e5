/*
 * Forwards clicks on the redeem control to onClickRedeemed on the redeem screen. ButterKnife's
 * debouncing base class drops rapid repeat clicks.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RedeemClickListener extends DebouncingOnClickListener {

    /**
     * Kept next to the page reference, but doClick uses only the page.
     */
    final MallMyWalletRedeemed$$ViewBinder binder;
    private final MallMyWalletRedeemed redeemedPage;

    RedeemClickListener(
            MallMyWalletRedeemed$$ViewBinder binder,
            MallMyWalletRedeemed redeemedPage) {
        this.binder = binder;
        this.redeemedPage = redeemedPage;
    }

    @Override
    public void doClick(View view) {
        redeemedPage.onClickRedeemed();
    }
}
