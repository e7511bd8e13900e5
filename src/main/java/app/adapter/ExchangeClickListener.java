/*
 * Opens the BlowSubmitInfo screen for one winning record, passing its sale id under the extra key
 * SALEID.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.cysafen.fqqmobile.activity.BlowSubmitInfo;

class ExchangeClickListener implements View.OnClickListener {

    final WinningRecordAdapter adapter;

    private final int position;

    ExchangeClickListener(WinningRecordAdapter winningRecordAdapter, int position) {
        adapter = winningRecordAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, BlowSubmitInfo.class);
        // The record is looked up at click time, so the position refers to the list as it is at
        // that moment.
        intent.putExtra("SALEID", adapter.records.get(position).getSaleId());
        adapter.activity.startActivity(intent);
    }
}
