/*
 * Switches a BlowOrder screen to payMode 2, highlighting this option's icon, text color and check
 * mark while dimming the other option; WxPaySelectListener does the mirror image for mode 1.
 */
package com.cysafen.fqqmobile.activity;

import android.graphics.Color;
import android.view.View;

import com.cysafen.fqqmobile.R;

class AliPaySelectListener implements View.OnClickListener {
	final BlowOrder order;

	AliPaySelectListener(BlowOrder order) {
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// Clicking the option that is already selected does nothing, so the drawables are not
		// reloaded.
		if (order.payMode != 2) {
			order.payMode = 2;
			order.wechatIcon.setImageDrawable(order.getResources().getDrawable(R.drawable.wxpay2));
			order.alipayIcon.setImageDrawable(order.getResources().getDrawable(R.drawable.alipay1));
			order.wechatText.setTextColor(Color.BLACK);
			order.alipayText.setTextColor(Color.parseColor("#00aaee"));
			order.wechatCheck.setVisibility(View.INVISIBLE);
			order.alipayCheck.setVisibility(View.VISIBLE);
		}
	}
}
