/*
 * Opens the overdue coupon screen MallMyWalletOverdue from the wallet with startActivity, so no
 * result comes back.
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.view.View;

class OpenOverdueWalletListener implements View.OnClickListener {

    final MallMyWallet wallet;

    OpenOverdueWalletListener(MallMyWallet wallet) {
        this.wallet = wallet;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(wallet, MallMyWalletOverdue.class);
        wallet.startActivity(intent);
    }
}
