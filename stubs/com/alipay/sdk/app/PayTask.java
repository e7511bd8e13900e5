// Stand-in for the payment SDK's blocking pay call (com.alipay.sdk.app.PayTask). No payment app or server is
// reached: pay(orderInfo) keeps the order text and answers at once with a result string of the
// form the callers split, "resultStatus={code};memo={...};result={...}". The code is 6001 (not
// paid, left by the user) unless a test has called setResultStatus itself, e.g. "9000" for paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** The code pay() answers with when no test has set another. */
	public static final String UNPAID = "6001";

	private static String resultStatus = UNPAID;
	private static String lastOrderInfo;

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	public String pay(String orderInfo) {
		lastOrderInfo = orderInfo;
		String status = resultStatus;
		String memo = "9000".equals(status) ? "paid" : "not paid";
		return "resultStatus={" + status + "};memo={" + memo + "};result={" + orderInfo + "}";
	}

	/** Test hook: the code later pay() calls answer with; null goes back to unpaid. */
	public static void setResultStatus(String status) {
		resultStatus = status == null ? UNPAID : status;
	}

	/** Test hook: the order text of the last pay() call. */
	public static String getLastOrderInfo() {
		return lastOrderInfo;
	}
}
