/*
 * Makes UI state changes for the activity on the thread whose Looper was current when the handler
 * was built. Message 0 enables all four sort radios and unchecks them, message 1 hides the
 * content, and other codes are ignored.
 */
package com.cysafen.fqqmobile.activity;

import android.os.Handler;
import android.os.Message;

class UiStateHandler extends Handler {

    final TicketSearchList outer;

    UiStateHandler(TicketSearchList outer) {
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.outer.priceRadio.setEnabled(true);
                this.outer.timeRadio.setEnabled(true);
                this.outer.recommendRadio.setEnabled(true);
                this.outer.synthesisRadio.setEnabled(true);

                this.outer.priceRadio.setChecked(false);
                this.outer.timeRadio.setChecked(false);
                this.outer.recommendRadio.setChecked(false);
                this.outer.synthesisRadio.setChecked(false);
                break;
            case 1:
                this.outer.hideContent();
            default:
                break;

        }
        return;
    }
}
