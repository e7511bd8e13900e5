/*
 * Background task that hands a prepared order string to the Alipay PayTask and pulls the
 * resultStatus segment out through PayManager. It then posts that segment to the given handler as
 * a what=1 message for PayHandler.
 */
package com.cysafen.fqqmobile;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {

    final PayManager owner;

    private final Activity activity;

    private final String orderInfo;

    private final Handler handler;

    PayRunnable(PayManager owner, Activity activity, String orderInfo,
            Handler handler) {
        this.owner = owner;
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        // pay blocks until the payment flow ends, which is why this runs on its own thread.
        String result = new PayTask(activity).pay(orderInfo);
        String resultStatus = owner.extractResultStatus(result);
        // No message is sent when the result has no resultStatus segment, so the listener hears
        // nothing in that case.
        if (resultStatus != null) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = resultStatus;
            handler.sendMessage(msg);
        }
    }

}
