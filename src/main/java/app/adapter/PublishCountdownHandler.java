/*
 * Handles tick message 1 for PublishBlowAdapter. Each item in state 2 with seconds left loses one
 * second, and one at zero switches to state 1 and may notify the listener. A new tick is queued
 * one second later only while some item was still counting and the adapter is not stopped.
 */
package app.adapter;

import android.os.Handler;
import android.os.Message;

import com.cysafen.module.entity.PublishBlow;

class PublishCountdownHandler extends Handler {
    final PublishBlowAdapter adapter;

    PublishCountdownHandler(PublishBlowAdapter adapter2) {
        adapter = adapter2;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 1: {
                boolean needUpdate;
                int i;
                needUpdate = false;
                for (i = 0; i < adapter.blows.size(); i++) {
                    PublishBlow blow = adapter.blows.get(i);
                    // Example: an item with 2 seconds left counts 2, 1, 0 over two ticks; the next
                    // tick sees 0 and sets state 1, and with no other item counting it queues
                    // nothing.
                    if (blow.getState() == 2 && blow.getDawnedSecond() > 0) {
                        blow.setDawnedSecond(blow.getDawnedSecond() - 1);
                        adapter.blows.set(i, blow);
                        adapter.notifyDataSetChanged();
                        needUpdate = true;
                    } else if (blow.getState() == 2 && blow.getDawnedSecond() == 0) {
                        blow.setState(1);
                        adapter.blows.set(i, blow);
                        if (adapter.listener != null) {
                            adapter.stopped = true;
                            adapter.listener.onBlowDawned();
                        }
                    }
                }
                if (!needUpdate || adapter.stopped) {
                    break;
                }
                Message msg = adapter.handler.obtainMessage(1);
                adapter.handler.sendMessageDelayed(msg, 1000);
                break;
            }

        }

        super.handleMessage(message);
    }
}
