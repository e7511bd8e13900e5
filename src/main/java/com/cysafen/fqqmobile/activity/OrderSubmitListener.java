/*
 * Submit handler that creates an order from the screen's saleId and the count field's raw text,
 * passed to createOrder without parsing.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class OrderSubmitListener implements View.OnClickListener {
	final BlowOrder order;

	OrderSubmitListener(BlowOrder order) {
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		order.createOrder(order.saleId, order.countInput.getText().toString());
	}
}
