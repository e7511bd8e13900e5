/*
 * Click handler for one pay option on the order pay screen. It records type 1 in selectedPayType
 * and restyles both options to show that choice.
 */
package com.cysafen.fqqmobile.activity;

import android.graphics.Color;
import android.view.View;

import com.cysafen.fqqmobile.R;

class WechatPaySelectListener implements View.OnClickListener {

    final TicketOrderPay orderPay;

    WechatPaySelectListener(TicketOrderPay orderPay) {
        this.orderPay = orderPay;
    }

    @Override
    public void onClick(View v) {
        // Guard skips the redraw when type 1 is already selected.
        if (orderPay.selectedPayType != 1) {
            orderPay.selectedPayType = 1;
            // The icon, label colour and check mark of both options change together, so only this
            // option looks selected.
            orderPay.wxIv.setImageDrawable(orderPay.getResources().getDrawable(R.drawable.wxpay1));
            orderPay.aliIv.setImageDrawable(orderPay.getResources().getDrawable(R.drawable.alipay2));
            orderPay.wxtext.setTextColor(Color.parseColor("#45b741"));
            orderPay.alitext.setTextColor(Color.BLACK);
            orderPay.wxpayGou.setVisibility(View.VISIBLE);
            orderPay.alipayGou.setVisibility(View.INVISIBLE);

        }

    }
}
