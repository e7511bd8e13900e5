/*
 * Drives LoadingView's animation on the looper it is given. Message 100 adds 15 degrees of
 * rotation every 20 ms; once rotation reaches 360, message 200 follows after 200 ms, resets
 * rotation, moves to the next frame and decodes its bitmap. sendDelayed stops scheduling once the
 * view has set finished.
 */
package com.cysafen.fqqmobile.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class LoadingHandler extends Handler {
    final LoadingView owner;

    LoadingHandler(LoadingView owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // Rotation starts at 0 and only grows in steps of 15, so it reaches exactly 360
                // after 24 steps.
                if (owner.rotation == 360) {
                    // 转满一圈后切换到下一帧
                    sendDelayed(200, 200L);
                } else {
                    owner.rotation = owner.rotation + 15;
                    sendDelayed(100, 20L);
                }
                break;
            case 200:
                owner.rotation = 0;
                owner.frameIndex = owner.frameIndex + 1;
                owner.getBitmap();
                owner.rotation = owner.rotation + 15;
                sendDelayed(100, 20L);
                break;
            default:
                break;
        }
    }

    private void sendDelayed(int msg, long delayMills) {
        // Checked before each send, so the loop ends at the first tick after finished is set.
        if (!owner.finished) {
            sendEmptyMessageDelayed(msg, delayMills);
        }
    }
}
