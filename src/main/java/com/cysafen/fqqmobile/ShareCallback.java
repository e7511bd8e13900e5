/*
 * Bridges ShareSDK platform callbacks to the ShareManager handler. Each outcome stamps a code onto
 * the single Message it was given, 0 for complete, 1 for error and 2 for cancel, and sends it so
 * that ShareHandler can call the listener on the handler's thread.
 */
package com.cysafen.fqqmobile;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareCallback implements PlatformActionListener {

    final ShareManager owner;

    private final Message message;

    ShareCallback(ShareManager owner, Message message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Only the what code is set. The platform, action code and throwable are not passed on to
        // the listener.
        message.what = 1;
        owner.handler.sendMessage(message);
    }

    @Override
    public void onComplete(Platform platform, int i,
            HashMap<String, Object> stringObjectHashMap) {
        message.what = 0;
        owner.handler.sendMessage(message);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        message.what = 2;
        owner.handler.sendMessage(message);
    }

}
