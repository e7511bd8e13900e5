/*
 * Reloads overdue coupons on click through loadCoupons on the overdue wallet screen.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class OverdueRefreshListener implements View.OnClickListener {

    final MallMyWalletOverdue overdue;

    OverdueRefreshListener(MallMyWalletOverdue overdue) {
        this.overdue = overdue;
    }

    @Override
    public void onClick(View view) {
        overdue.loadCoupons();
    }
}
