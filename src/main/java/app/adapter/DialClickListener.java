/*
 * Opens the phone dialer prefilled with a fixed tel URI, started from the adapter's activity;
 * ACTION_DIAL only shows the number and places no call.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class DialClickListener implements View.OnClickListener {

    final WinningRecordAdapter adapter;

    DialClickListener(WinningRecordAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel://01000000000"));
        adapter.activity.startActivity(intent);
    }
}
