/*
 * Listener for the order screen's confirm dialog: cancel closes the order screen, and confirm does
 * nothing.
 */
package com.cysafen.fqqmobile.activity;

import com.cysafen.fqqmobile.view.ConfirmDialogFragment;

class DialogFinishCallback implements ConfirmDialogFragment.ConfirmListener {

    final TicketOrder order;

    DialogFinishCallback(TicketOrder order) {
        this.order = order;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        // Cancelling ends the whole order activity, not only the dialog.
        order.finish();
    }
}
