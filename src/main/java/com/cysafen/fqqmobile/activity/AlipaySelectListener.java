/*
 * Click handler for one pay option on the order pay screen. It records type 2 in the shared
 * selectedPayType and restyles both options to show that choice.
 */
package com.cysafen.fqqmobile.activity;

import android.graphics.Color;
import android.view.View;

import com.cysafen.fqqmobile.R;

class AlipaySelectListener implements View.OnClickListener {

    final TicketOrderPay orderPay;

    AlipaySelectListener(TicketOrderPay orderPay) {
        this.orderPay = orderPay;
    }

    @Override
    public void onClick(View v) {
        // Guard skips the redraw when type 2 is already selected, so repeated taps cost nothing.
        if (orderPay.selectedPayType != 2) {
            orderPay.selectedPayType = 2;
            // Each option's icon, label colour and check mark are set together, so exactly one
            // option appears selected after the click.
            orderPay.wxIv.setImageDrawable(orderPay.getResources().getDrawable(R.drawable.wxpay2));
            orderPay.aliIv.setImageDrawable(orderPay.getResources().getDrawable(R.drawable.alipay1));
            orderPay.wxtext.setTextColor(Color.BLACK);
            orderPay.alitext.setTextColor(Color.parseColor("#00aaee"));
            orderPay.wxpayGou.setVisibility(View.INVISIBLE);
            orderPay.alipayGou.setVisibility(View.VISIBLE);

        }
    }
}
