package com.cysafen.fqqmobile.activity;

import android.view.View;

/**
 * Sends the order for payment based on the selected pay type.
 */
class PaySubmitListener implements View.OnClickListener {

    final MallMyOrderDetail detail;

    PaySubmitListener(MallMyOrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // Type 1 pays by WeChat and type 2 by Alipay; any other value, including an unset one,
        // does nothing.
        switch (detail.selectedPayType) {
            case 1:
                detail.requestWxPay();
                break;
            case 2:
                detail.requestAliPay();
                break;
        }
    }
}
