/*
 * Opens the redeem screen and waits under request code 300 for its result, which
 * RedeemResultCallback sets to RESULT_OK after a successful redemption.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

class WalletRedeemOpenListener implements View.OnClickListener {

    final MallMyWallet wallet;

    WalletRedeemOpenListener(MallMyWallet wallet) {
        this.wallet = wallet;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(wallet, MallMyWalletRedeemed.class);
        wallet.startActivityForResult(intent, 300);
    }
}
