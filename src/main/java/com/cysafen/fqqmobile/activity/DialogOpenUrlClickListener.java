/*
 * Dialog button handler that opens its stored URL with an ACTION_VIEW intent, started from the
 * owning VersionCheckHandler's activity; which button was pressed is not checked.
 */
package com.cysafen.fqqmobile.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class DialogOpenUrlClickListener implements DialogInterface.OnClickListener {

    final VersionCheckHandler parent;
    private final String url;

    DialogOpenUrlClickListener(VersionCheckHandler parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        parent.activity.startActivity(intent);
    }
}
