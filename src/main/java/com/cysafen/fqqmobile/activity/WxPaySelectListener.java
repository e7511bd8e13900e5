/*
 * Selects payMode 1 on a BlowOrder screen, swapping the two pay options' icons, text colors and
 * check marks. It mirrors AliPaySelectListener, which sets mode 2, and OrderIdCallback uses mode 1
 * to choose requestRecharge.
 */
package com.cysafen.fqqmobile.activity;

import android.graphics.Color;
import android.view.View;

import com.cysafen.fqqmobile.R;

class WxPaySelectListener implements View.OnClickListener {
	final BlowOrder order;

	WxPaySelectListener(BlowOrder order) {
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// Repeated clicks on the option that is already selected change nothing.
		if (order.payMode != 1) {
			order.payMode = 1;
			order.wechatIcon.setImageDrawable(order.getResources().getDrawable(R.drawable.wxpay1));
			order.alipayIcon.setImageDrawable(order.getResources().getDrawable(R.drawable.alipay2));
			order.wechatText.setTextColor(Color.parseColor("#45b741"));
			order.alipayText.setTextColor(Color.BLACK);
			order.wechatCheck.setVisibility(View.VISIBLE);
			order.alipayCheck.setVisibility(View.INVISIBLE);
		}
	}
}
