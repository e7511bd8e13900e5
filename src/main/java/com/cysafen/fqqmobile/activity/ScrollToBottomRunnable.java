/*
 * Scrolls the order screen's scroll view to its bottom edge when run.
 */
package com.cysafen.fqqmobile.activity;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {

    final TicketOrder order;

    ScrollToBottomRunnable(TicketOrder order) {
        this.order = order;
    }

    @Override
    public void run() {
        order.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
