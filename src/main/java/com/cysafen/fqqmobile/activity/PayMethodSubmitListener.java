/*
 * Starts payment by the type stored in selectedPayType when the submit button is tapped.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class PayMethodSubmitListener implements View.OnClickListener {

    final TicketOrderPay orderPay;

    PayMethodSubmitListener(TicketOrderPay orderPay) {
        this.orderPay = orderPay;
    }

    @Override
    public void onClick(View v) {

        // Type 1 calls payByAlipay and type 2 calls payByWechat; any other value makes the tap do
        // nothing.
        switch (orderPay.selectedPayType) {
            case 1:

                orderPay.payByAlipay();
                break;
            case 2:
                orderPay.payByWechat();
                break;
        }
    }
}
