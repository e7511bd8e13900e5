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
        // Type 1 calls payOrder and type 2 calls cancelOrder; any other value, including an unset
        // one, does nothing.
        switch (detail.selectedPayType) {
            case 1:
                detail.payOrder();
                break;
            case 2:
                detail.cancelOrder();
                break;
        }
    }
}
