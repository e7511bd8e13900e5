/*
 * Opens the sale detail screen for the tapped row of the sort screen's list, passing the row's
 * sale id in a bundle under "saleId".
 */
package com.cysafen.fqqmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cysafen.module.entity.GoingBlow;

/**
 * The item click listener in Blow Sort page.
 */
class SortItemClickListener implements AdapterView.OnItemClickListener {
    final BlowSort sort;

    SortItemClickListener(BlowSort sort) {
        this.sort = sort;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        /* Get the clicked result. */
        GoingBlow blow = (GoingBlow) sort.listView.getAdapter().getItem(position);
        // The entry is read from the list's current adapter by position, so it reflects whatever
        // pages the adapter holds at tap time, including appended ones.
        String value = blow.getSaleId();
        Intent intent = new Intent(sort, BlowDetail.class);
        Bundle bundle = new Bundle();
        bundle.putString("saleId", value);
        intent.putExtras(bundle);
        sort.startActivity(intent);
    }
}
