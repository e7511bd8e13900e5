/*
 * Listener for the order screen's confirm dialog: confirm starts payment through payOrder, and
 * cancel does nothing.
 */
package com.cysafen.fqqmobile.activity;

import com.cysafen.fqqmobile.view.ConfirmDialogFragment;

class DialogRefreshCallback implements ConfirmDialogFragment.ConfirmListener {

    final TicketOrder order;

    DialogRefreshCallback(TicketOrder order) {
        this.order = order;
    }

    @Override
    public void onConfirm() {
        order.payOrder();
    }

    @Override
    public void onCancel() {
    }
}
