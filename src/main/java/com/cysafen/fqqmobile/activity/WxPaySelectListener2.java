/*
 * Marks WeChat Pay as the chosen method on the order detail screen, setting the selectedPayType
 * value that PaySubmitListener switches on.
 */
package com.cysafen.fqqmobile.activity;

import android.graphics.Color;
import android.view.View;

import com.cysafen.fqqmobile.R;

class WxPaySelectListener2 implements View.OnClickListener {

    final MallMyOrderDetail detail;

    WxPaySelectListener2(MallMyOrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // 1 = WeChat Pay
        if (detail.selectedPayType != 1) {
            // Skipped when WeChat is already chosen, so repeat taps redraw nothing.
            detail.selectedPayType = 1;
            // Shows the active WeChat icon with green text and check mark and the inactive Alipay
            // icon, the mirror of AliPaySelectListener2.
            detail.wxIcon.setImageDrawable(detail.getResources().getDrawable(R.drawable.wxpay1));
            detail.aliIcon.setImageDrawable(detail.getResources().getDrawable(R.drawable.alipay2));
            detail.wxTv.setTextColor(Color.parseColor("#45b741"));
            detail.aliTv.setTextColor(Color.BLACK);
            detail.wxCheck.setVisibility(View.VISIBLE);
            detail.aliCheck.setVisibility(View.INVISIBLE);
        }
    }
}
