/*
 * Dialog button handler that does nothing; AlertDialog buttons dismiss the dialog on their own, so
 * the tap only closes it.
 */
package com.cysafen.fqqmobile.activity;

import android.content.DialogInterface;

class TrackDialogCancelListener implements DialogInterface.OnClickListener {
    final FindTrackActivity activity;

    TrackDialogCancelListener(FindTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
