/*
 * Closes the pay screen when the payment-finished dialog's button is pressed, whichever button
 * index is passed.
 */
package com.cysafen.fqqmobile.activity;

import android.content.DialogInterface;

/**
 * 支付完成的提示框完成按钮点击响应.
 */
class PayFinishDialogListener implements DialogInterface.OnClickListener{

	final TicketPay pay;
	
	PayFinishDialogListener(TicketPay pay) {
		this.pay = pay;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		pay.finish();
	}
}
