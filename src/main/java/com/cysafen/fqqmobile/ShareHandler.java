/*
 * Dispatches the share outcome codes sent by ShareCallback to the ShareManager listener on the
 * handler's thread: 0 is success, 1 is failure and 2 is cancel.
 */
package com.cysafen.fqqmobile;

import android.os.Handler;
import android.os.Message;

class ShareHandler extends Handler {

    final ShareManager owner;

    ShareHandler(ShareManager owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // The listener is read from the owner when the message is delivered and skipped when null.
        // Codes outside 0 to 2 are ignored.
        switch (msg.what) {
            // 分享完成
            case 0: {
                if (owner.listener != null) {
                    owner.listener.onSuccess();
                }
            }
                break;
            // 分享出错
            case 1: {
                if (owner.listener != null) {
                    owner.listener.onFailure();
                }
            }
                break;
            // 分享取消
            case 2: {
                if (owner.listener != null) {
                    owner.listener.onCancel();
                }
            } break;
        }
    }

}
