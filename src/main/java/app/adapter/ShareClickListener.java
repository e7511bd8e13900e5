/*
 * Opens the ShareWinning screen for one winning record, passing its title under the extra key
 * title, read from the adapter's list when the click happens.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.activity.ShareWinning;

class ShareClickListener implements View.OnClickListener {

    final WinningRecordAdapter adapter;

    private final int position;

    ShareClickListener(WinningRecordAdapter adapter2, int position) {

        adapter = adapter2;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ShareWinning.class);
        intent.putExtra("title", adapter.records.get(position).getTitle());
        adapter.activity.startActivity(intent);
    }
}
