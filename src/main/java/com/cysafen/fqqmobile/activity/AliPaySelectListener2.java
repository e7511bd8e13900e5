/*
 * Marks Alipay as the chosen payment method on the order detail screen, setting the
 * selectedPayType value that PaySubmitListener switches on.
 */
package com.cysafen.fqqmobile.activity;

import android.graphics.Color;
import android.view.View;

import com.cysafen.fqqmobile.R;

class AliPaySelectListener2 implements View.OnClickListener {

    final MallMyOrderDetail detail;

    AliPaySelectListener2(MallMyOrderDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // 2 = Alipay
        if (detail.selectedPayType != 2) {
            // Tapping again while Alipay is already chosen skips this block, so icons and colors
            // are redrawn only on an actual switch.
            detail.selectedPayType = 2;
            // Sets the WeChat icon to its inactive drawable and Alipay to its active one, the
            // mirror of WxPaySelectListener2.
            detail.wxIcon.setImageDrawable(detail.getResources().getDrawable(R.drawable.wxpay2));
            detail.aliIcon.setImageDrawable(detail.getResources().getDrawable(R.drawable.alipay1));
            detail.wxTv.setTextColor(Color.BLACK);
            detail.aliTv.setTextColor(Color.parseColor("#00aaee"));
            detail.wxCheck.setVisibility(View.INVISIBLE);
            detail.aliCheck.setVisibility(View.VISIBLE);
        }
    }
}
