/*
 * Delivers Alipay payment outcomes to the PayManager listener on the thread that created the
 * handler. PayRunnable posts the status segment as a what=1 message, and each known code found in
 * it triggers the matching listener call.
 */
package com.cysafen.fqqmobile;

import android.os.Handler;
import android.os.Message;

class PayHandler extends Handler {

    final PayManager owner;

    PayHandler(PayManager owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what=1 is handled, which is the code PayRunnable sends; any other message is
        // ignored.
        switch (msg.what) {
            // 支付宝支付结果
            case 1: {
                String resultStatus = (String) msg.obj;
                // Each check uses contains and runs on its own, so every listed code that appears
                // in the string fires its branch, and a string with none of them calls no
                // listener.
                if (resultStatus.contains("9000")) {
                    if (owner.listener != null) {
                        owner.listener.onPaySuccess();
                    }
                }
                if (resultStatus.contains("8000")) {
                }
                // 4000, 6001 and 6002 all map to onPayFailure. The listener is read from the owner
                // when the message arrives, so one set after the payment started still gets the
                // result.
                if (resultStatus.contains("4000")) {
                    if (owner.listener != null) {
                        owner.listener.onPayFailure();
                    }
                }
                if (resultStatus.contains("6001")) {
                    if (owner.listener != null) {
                        owner.listener.onPayFailure();
                    }
                }
                if (resultStatus.contains("6002")) {
                    if (owner.listener != null) {
                        owner.listener.onPayFailure();
                    }
                }
            }
        }
    }

}
