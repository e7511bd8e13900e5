package com.cysafen.fqqmobile.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Each tick, about every 30ms, moves all items 3px to the left. Ticks stop once the view is detached.
 */
class MarqueeHandler extends Handler {
    final MarqueeTextView owner;

    MarqueeHandler(MarqueeTextView owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // nextX marks where the next item that wraps around will be placed. It moves left
                // with the content.
                owner.nextX = owner.nextX - 3;
                for (MarqueeTextView.MarqueeItem item : owner.items) {
                    item.x -= 3;
                    if ((-item.x) <= item.width) {
                        continue;
                    }
                    // 完全移出左边的条目排到队尾
                    item.x = owner.nextX;
                    // Items wrapped to the end are spaced by at least minDistance. For example,
                    // with a width of 40, an itemGap of 10 and a minDistance of 80, the step is 80.
                    owner.nextX += Math.max(item.width + owner.itemGap, owner.minDistance);
                }
                owner.invalidate();
                if (!owner.detached) {
                    sendEmptyMessageDelayed(0, 30L);
                }
                break;
            default:
                break;
        }
    }
}
